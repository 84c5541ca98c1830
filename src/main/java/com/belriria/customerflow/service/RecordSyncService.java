/*
 * Syncs customer-flow records in both directions between the local database and the server,
 * reporting the outcome with SyncRecordsEvent posts. onStartCommand starts a run unless syncing is
 * already set, and syncRunnable then resets failed rows and uploads every unsynced row: first its
 * missing start and end photos, then the record itself. Each upload chain ends in
 * onUploadFinished, which counts down pendingCount; at zero, with nothing left unsynced, it calls
 * fetchRecordList. That call sends local record IDs with their modify times, deletes what the
 * server says to remove and pulls details for what it says to pull. Every path that posts the
 * error or success event also clears syncing.
 */
package com.belriria.customerflow.service;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import user.UserManager;

import app.network.BaseObserver;
import app.network.NetException;

import com.belriria.customerflow.base.service.BaseService;
import com.belriria.customerflow.model.bean.FetchRecordResponseBean;
import com.belriria.customerflow.model.bean.GetRecordDetailResponseBean;
import com.belriria.customerflow.model.bean.ImgFileResponseBean;
import com.belriria.customerflow.model.bean.RecordIdBean;
import com.belriria.customerflow.model.bean.RecordUploadDeleteResponseBean;
import com.belriria.customerflow.model.bean.db.DBCustomerDetail;
import com.belriria.customerflow.model.bean.db.DBCustomersStatistics;
import com.belriria.customerflow.model.bean.eventbus.SyncRecordsEvent;
import com.belriria.customerflow.model.bean.req.FetchRecordReqBean;
import com.belriria.customerflow.model.bean.req.GetRecordDetailReqBean;
import com.belriria.customerflow.model.bean.req.UploadRecordReqBean;
import com.belriria.customerflow.model.db.DBManager;
import com.belriria.customerflow.util.CollectionUtils;
import com.belriria.customerflow.util.DateUtils;
import com.belriria.customerflow.util.HarmonyUtil;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.util.MediaFileUtil;
import com.belriria.customerflow.util.UrlUtil;

import org.greenrobot.eventbus.EventBus;

import upload.MultipartFactory;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

/**
 * service to sync data in background
 */
public class RecordSyncService extends BaseService {
    private static final String TAG = RecordSyncService.class.getSimpleName();

    /**
     * Keeps runs from overlapping. It is set in onStartCommand before the executor starts and
     * cleared wherever a run ends with an error or success event; while it is set, a new command
     * only posts the syncing event.
     */
    private boolean syncing = false;

    // starts without permits, fair ordering
    private final Semaphore permits = new Semaphore(0, true);
    /**
     * Counts the records in the current run whose upload chain has not yet reached
     * onUploadFinished. It is set once, from the size of the unsynced query, before any upload
     * starts.
     */
    private int pendingCount;

    /**
     * Blocks the calling io thread until a permit is free. If the wait is interrupted, the
     * exception is printed and the method returns without a permit.
     */
    private void acquirePermit() {
        try {
            permits.acquire();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized because the decrement can come from several upload callbacks. At zero the
     * database is checked again, and the server list is fetched only if no unsynced row remains. A
     * record whose upload fails calls this too; its row stays unsynced, so at zero no fetch happens
     * and the run ends with the error event.
     */
    private synchronized void onUploadFinished() {
        pendingCount--;
        if (pendingCount == 0) {
            // query db
            List<DBCustomersStatistics> statistics = DBManager.getInstance().queryAllNotSyncStatistics();
            if (CollectionUtils.isEmpty(statistics)) {
                // all has synced, fetch data from server
                fetchRecordList();
            } else {
                syncing = false;
                notifySyncError();
            }
        }
    }

    /**
     * Each notify method posts a SyncRecordsEvent with a type string. Only the success event
     * carries hasRecord: false when the server reported nothing to pull or remove, true otherwise.
     */
    private void notifySyncError() {
        // post event to notify
        EventBus.getDefault().post(new SyncRecordsEvent("sync_record_error"));
    }

    private void notifySyncSuccess(boolean hasRecord) {
        // post event to notify
        EventBus.getDefault().post(new SyncRecordsEvent("sync_record_success", hasRecord));
    }

    private void notifySyncing() {
        // post event to notify
        EventBus.getDefault().post(new SyncRecordsEvent("sync_record_syncing"));
    }

    /**
     * Pairs with acquirePermit. syncRunnable adds one permit per run, and the snapshot chain gives
     * back the permit it took.
     */
    private void releasePermit() {
        permits.release();
    }

    /**
     * Start failures are printed and swallowed.
     */
    public static void startService(Context context) {
        try {
            Intent i = new Intent(context, RecordSyncService.class);
            context.startService(i);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the request from every row returned by queryAllEndStatistics, sending each record
     * UUID with its modify time. The server answers with the UUIDs to pull and the UUIDs to
     * remove.
     */
    public void fetchRecordList() {
        FetchRecordReqBean fetchRecordReqBean = new FetchRecordReqBean();
        fetchRecordReqBean.setUserUuid(UserManager.getInstance().getUserUuid());
        List<RecordIdBean> list = new ArrayList<>();

        List<DBCustomersStatistics> statisticsList = DBManager.getInstance().queryAllEndStatistics();
        if (!CollectionUtils.isEmpty(statisticsList)) {
            RecordIdBean bean;
            for (DBCustomersStatistics statistics : statisticsList) {
                bean = new RecordIdBean();
                bean.setRecordUuid(statistics.getRecordUuid());
                bean.setModifyTime(statistics.getModifyTime());
                list.add(bean);
            }
        }
        fetchRecordReqBean.setRecords(list);

        serviceManager.fetchRecords(fetchRecordReqBean)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new BaseObserver<FetchRecordResponseBean>(taskHelper) {
                    @Override
                    public void onFailure(NetException e) {
                        // A failed fetch ends the run with the error event; uploads finished
                        // earlier in the run stay as they are.
                        syncing = false;
                        LogUtils.logError(TAG, "fetchRecord-NetException----code----->" + e.getCode() + "--msg-->" + e.getMessage());
                        notifySyncError();
                    }

                    @Override
                    public void onSuccess(FetchRecordResponseBean responseBean) {
                        if (null == responseBean) {
                            return;
                        }
                        LogUtils.logError(TAG, "fetchRecord--onSuccess---->");
                        List<String> pullList = responseBean.getRecordsToPull();
                        List<String> deleteList = responseBean.getRecordsToRemove();
                        // When there is nothing to pull and nothing to remove, the run ends as
                        // success with hasRecord false.
                        if (CollectionUtils.isEmpty(pullList) && CollectionUtils.isEmpty(deleteList)) {
                            syncing = false;
                            notifySyncSuccess(false);
                            return;
                        }
                        DBManager dbManager = DBManager.getInstance();
                        // record statistic
                        List<DBCustomersStatistics> deleteStatisticsList = dbManager.queryAllStatisticsByRecordUuid(deleteList);
                        if (!CollectionUtils.isEmpty(deleteStatisticsList)) {
                            for (int i = 0; i < deleteStatisticsList.size(); i++) {
                                DBCustomersStatistics statistics = deleteStatisticsList.get(i);
                                // image path
                                String photoPath = statistics.getPhotoPath();
                                if (!TextUtils.isEmpty(photoPath)) {
                                    if (statistics.getCameraType() != 3) {
                                        UrlUtil.deleteFile(photoPath);
                                    }
                                }
                            }

                            dbManager.deleteAllStatistics(deleteStatisticsList);
                        }

                        // record detail
                        List<DBCustomerDetail> deleteCustomerDetList = dbManager.queryAllDetailsByUuid(deleteList);
                        if (!CollectionUtils.isEmpty(deleteCustomerDetList)) {
                            dbManager.deleteAllDetails(deleteCustomerDetList);
                        }
                        // pull
                        if (!CollectionUtils.isEmpty(pullList)) {
                            // Pulling hands the end of the run to fetchRecordDetails. With only
                            // removals, the run ends here as success with hasRecord true.
                            fetchRecordDetails(pullList);
                        } else {
                            syncing = false;
                            notifySyncSuccess(true);
                        }
                    }
                });
    }

    /**
     * 根据id拉取录播详情数据
     */
    public void fetchRecordDetails(List<String> ids) {
        // This check comes before any request because the user UUID comes from UserManager. A
        // logged-out user ends the run with the error event.
        if (!UserManager.getInstance().isLogin()) {
            syncing = false;
            notifySyncError();
            return;
        }
        GetRecordDetailReqBean recordDetailReqBean = new GetRecordDetailReqBean();
        recordDetailReqBean.setUserUuid(UserManager.getInstance().getUserUuid());
        recordDetailReqBean.setRecords(ids);
        serviceManager.getRecordDetail(recordDetailReqBean)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new BaseObserver<GetRecordDetailResponseBean>(taskHelper) {
                    @Override
                    public void onFailure(NetException e) {
                        syncing = false;
                        LogUtils.logError(TAG, "getRecordDetail-NetException----code----->" + e.getCode() + "--msg-->" + e.getMessage());
                        notifySyncError();
                    }

                    @Override
                    public void onSuccess(GetRecordDetailResponseBean responseBean) {
                        if (null == responseBean) {
                            return;
                        }
                        LogUtils.logError(TAG, "getRecordDetail--onSuccess---->");
                        // Each pulled record is set up before saving. Its date becomes the
                        // formatted start date followed by the DateUtils.getWeek result in
                        // parentheses, its sync state 1 and its task status 0. A zero task time
                        // takes the start time, and an empty phone takes the current user's name
                        // when a user is present.
                        List<DBCustomersStatistics> statisticsList = responseBean.getRecords();
                        UserManager userManager = UserManager.getInstance();
                        if (!CollectionUtils.isEmpty(statisticsList)) {
                            DBCustomersStatistics statistics;
                            for (int i = 0; i < statisticsList.size(); i++) {
                                statistics = statisticsList.get(i);
                                // date
                                String date = DateUtils.formatDate(statistics.getStartTime());
                                String week = date + " (" + DateUtils.getWeek(date) + ")";
                                statistics.setDate(week);
                                statistics.setSyncState(1);
                                statistics.setTaskStatus(0);
                                if (statistics.getTaskTime() == 0) {
                                    statistics.setTaskTime(statistics.getStartTime());
                                }
                                if (TextUtils.isEmpty(statistics.getPhone())) {
                                    if (userManager.getUser() != null) {
                                        statistics.setPhone(userManager.getUser().getName());
                                    }
                                }
                                // detail save
                                List<DBCustomerDetail> details = statistics.getSubBeanDetails();
                                if (!CollectionUtils.isEmpty(details)) {
                                    for (int j = 0; j < details.size(); j++) {
                                        details.get(j).setSyncState(1);
                                    }
                                    DBManager.getInstance().insertAllDetails(details);
                                }
                            }
                            DBManager.getInstance().insertAllStatistics(statisticsList);

                        }
                        // This is reached even when the server returned no records, so the run
                        // still ends as success with hasRecord true.
                        syncing = false;
                        notifySyncSuccess(true);
                    }
                });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent starts nothing and still returns START_STICKY.
        if (intent != null) {
            LogUtils.logError(TAG, "开启RecordSyncService");
            if (syncing) {
                notifySyncing();
            } else {
                // The flag is set on the calling thread before the runnable is queued, so a
                // command arriving before the run begins already sees it. Each run gets a new
                // single-thread executor.
                syncing = true;
                ExecutorService delExecutor = Executors.newSingleThreadExecutor();
                delExecutor.execute(syncRunnable);
            }
        }
        return START_STICKY;
    }

    private final Runnable syncRunnable = new Runnable() {
        @Override
        public void run() {
            // update failed state
            List<String> failedList = DBManager.getInstance().queryAllSyncErrorUUIdGroupByUUID();
            if (!CollectionUtils.isEmpty(failedList)) {
                List<DBCustomersStatistics> statisticsList = DBManager.getInstance().queryAllStatisticsByRecordUuid(failedList);
                if (!CollectionUtils.isEmpty(statisticsList)) {
                    for (DBCustomersStatistics statistics : statisticsList) {
                        statistics.setSyncState(0);
                    }
                    DBManager.getInstance().updateAllStatistics(statisticsList);
                }
            }
            // load all no sync record data from db
            List<DBCustomersStatistics> statisticsList = DBManager.getInstance().queryAllNotSyncStatistics();
            if (!CollectionUtils.isEmpty(statisticsList)) {
                // The count is set before the first upload is subscribed, so a callback that
                // finishes early cannot take it to zero while later records are still starting.
                // The permit released next is the one uploadSnapshot's success handler waits for.
                pendingCount = statisticsList.size();
                releasePermit();
                for (int i = 0; i < statisticsList.size(); i++) {
                    DBCustomersStatistics statistics = statisticsList.get(i);
                    // resolve the details before the record is uploaded
                    statistics.getDetails();
                    // A row with no snapshot URL and a valid photo path goes to uploadSnapshot,
                    // which handles its end photo too. A row with a snapshot but an empty
                    // snapshot2 and a valid end path goes to uploadEndSnapshot with
                    // needUploadRecord false, and any other row is uploaded directly.
                    if (TextUtils.isEmpty(statistics.getSnapshot()) && MediaFileUtil.isValidPath(statistics.getPhotoPath())) {
                        uploadSnapshot(statistics.getPhotoPath(), statistics);
                    } else if (TextUtils.isEmpty(statistics.getSnapshot2()) && MediaFileUtil.isValidPath(statistics.getEndPhotoPath())) {
                        uploadEndSnapshot(statistics.getEndPhotoPath(), statistics, false);
                    } else {
                        uploadRecord(statistics);
                    }
                }
            } else {
                // sync data from server to db
                fetchRecordList();
            }
        }
    };

    /**
     * On success the returned URL is stored as snapshot and the row is saved, then either the end
     * photo or the record is uploaded. The permit taken on success is held until the end photo
     * finishes, or until just before uploadRecord when there is no end photo to upload; other
     * records reaching this point wait on the semaphore while no permit is free.
     */
    public void uploadSnapshot(String filePath, DBCustomersStatistics statistics) {
        // photo
        serviceManager.uploadImage(MultipartFactory.fromFile(new File(filePath)))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new BaseObserver<ImgFileResponseBean>(taskHelper) {
                    @Override
                    public void onFailure(NetException e) {
                        // A failed start photo counts the record as finished, without trying its
                        // end photo or its record upload.
                        onUploadFinished();
                        LogUtils.logError(TAG, "uploadImg-NetException----code----->" + e.getCode() + "--msg-->" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(ImgFileResponseBean responseBean) {
                        if (null == responseBean) {
                            return;
                        }
                        acquirePermit();
                        LogUtils.logError(TAG, "uploadImg--onSuccess--url-->" + responseBean.getUrl());
                        statistics.setSnapshot(responseBean.getUrl());
                        DBManager.getInstance().updateStatistics(statistics);
                        // upload end snapshot
                        String endPhotoPath = statistics.getEndPhotoPath();
                        if (TextUtils.isEmpty(statistics.getSnapshot2()) && MediaFileUtil.isValidPath(endPhotoPath)) {
                            uploadEndSnapshot(endPhotoPath, statistics, true);
                        } else {
                            releasePermit();
                            uploadRecord(statistics);
                        }
                    }
                });
    }

    /**
     * needUploadRecord is true only when the call comes from uploadSnapshot's success handler,
     * which holds a permit, and it decides whether this method releases that permit. After a
     * successful end photo, the record is uploaded for either value.
     */
    public void uploadEndSnapshot(String endPhotoPath, DBCustomersStatistics statistics, final boolean needUploadRecord) {
        serviceManager.uploadImage(MultipartFactory.fromFile(new File(endPhotoPath)))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new BaseObserver<ImgFileResponseBean>(taskHelper) {
                    @Override
                    public void onFailure(NetException e) {
                        // The permit is given back on failure too, so records waiting in
                        // uploadSnapshot can go on.
                        if (needUploadRecord) {
                            releasePermit();
                        }
                        onUploadFinished();
                        LogUtils.logError(TAG, "uploadImg-NetException----code----->" + e.getCode() + "--msg-->" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(ImgFileResponseBean responseBean) {
                        if (null == responseBean) {
                            if (needUploadRecord) {
                                releasePermit();
                            }
                            return;
                        }
                        statistics.setSnapshot2(responseBean.getUrl());
                        DBManager.getInstance().updateStatistics(statistics);
                        if (needUploadRecord) {
                            releasePermit();
                        }
                        uploadRecord(statistics);
                    }
                });
    }

    /**
     * Stamps the row with a fixed app id and version, the device manufacturer, and the OS type and
     * version: Harmony when HarmonyUtil.isHarmony says so, Android otherwise. These fields are set
     * on the object passed in, so the later updateStatistics on success saves them as well.
     */
    public void uploadRecord(DBCustomersStatistics statistics) {
        UploadRecordReqBean uploadRecordReqBean = new UploadRecordReqBean();
        statistics.setAppId("OWLEYE_HOME");
        statistics.setAppVersion("3.0.8");
        statistics.setOsManufacturer(android.os.Build.MANUFACTURER);
        if (HarmonyUtil.isHarmony()) {
            statistics.setOsType("Harmony");
            statistics.setOsVersion(HarmonyUtil.getHarmonyVersion());
        } else {
            statistics.setOsType("Android");
            statistics.setOsVersion(android.os.Build.VERSION.RELEASE);
        }

        uploadRecordReqBean.setRecord(statistics);
        uploadRecordReqBean.setUserUuid(UserManager.getInstance().getUserUuid());

        serviceManager.pushRecords(uploadRecordReqBean)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new BaseObserver<RecordUploadDeleteResponseBean>(taskHelper) {
                    @Override
                    public void onFailure(NetException e) {
                        // The record stays unsynced locally, and the run counts it as finished.
                        onUploadFinished();
                        LogUtils.logError(TAG, "uploadRecord-NetException----code----->" + e.getCode() + "--msg-->" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(RecordUploadDeleteResponseBean responseBean) {
                        if (null == responseBean) {
                            return;
                        }
                        LogUtils.logError(TAG, "uploadRecord--onSuccess--getRecordAmount-->" + responseBean.getRecordAmount());
                        // A row with state 0 is removed locally, with its details, once the server
                        // accepts it. Any other row is kept and marked synced along with its
                        // details.
                        if (statistics.getState() == 0) {
                            // delete db
                            DBManager.getInstance().deleteStatistics(statistics);
                            List<DBCustomerDetail> customerDetails = DBManager.getInstance().queryAllDetailsByUuid(statistics.getRecordUuid());
                            if (!CollectionUtils.isEmpty(customerDetails)) {
                                DBManager.getInstance().deleteAllDetails(customerDetails);
                            }
                        } else {
                            // update db
                            statistics.setSyncState(1);
                            DBManager.getInstance().updateStatistics(statistics);
                            List<DBCustomerDetail> details = statistics.getDetails();
                            if (!CollectionUtils.isEmpty(details)) {
                                for (int i = 0; i < details.size(); i++) {
                                    details.get(i).setSyncState(1);
                                }
                                DBManager.getInstance().updateAllDetails(details);
                            }
                        }
                        // This runs only after the local database reflects the upload, so the
                        // unsynced check in onUploadFinished treats this row as done.
                        onUploadFinished();
                    }
                });
    }

}
