package com.belriria.customerflow.service;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import app.network.BaseObserver;
import app.network.NetException;

import user.UserManager;

import com.belriria.customerflow.App;
import com.belriria.customerflow.base.service.BaseService;
import com.belriria.customerflow.model.bean.ImgFileResponseBean;
import com.belriria.customerflow.model.bean.RecordUploadDeleteResponseBean;
import com.belriria.customerflow.model.bean.db.DBCustomerDetail;
import com.belriria.customerflow.model.bean.db.DBCustomersStatistics;
import com.belriria.customerflow.model.bean.req.UploadRecordReqBean;
import com.belriria.customerflow.model.db.DBManager;
import com.belriria.customerflow.util.CollectionUtils;
import com.belriria.customerflow.util.HarmonyUtil;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.util.MediaFileUtil;
import com.belriria.customerflow.util.NetworkUtils;

import upload.MultipartFactory;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 上传record
 */
public class RecordUploadService extends BaseService {

    private final static String TAG = RecordUploadService.class.getSimpleName();

    /**
     * Upload chain: start photo, then end photo, then the record. Each photo is sent only while
     * its URL is empty and its local path is valid. A later run after a partial success resumes at
     * the first missing piece.
     */
    private final Runnable uploadRunnable = new Runnable() {
        @Override
        public void run() {
            DBCustomersStatistics customersStatistics = DBManager.getInstance().queryNotSyncStatisticsByUuid(recordUuid);
            // Nothing is sent when the uuid has no row returned by queryNotSyncStatisticsByUuid.
            if (customersStatistics == null) {
                return;
            }
            //返回值未使用
            customersStatistics.getDetails();
            String snapshot = customersStatistics.getSnapshot();
            if (TextUtils.isEmpty(snapshot) && MediaFileUtil.isValidPath(customersStatistics.getPhotoPath())) {
                uploadSnapshot(customersStatistics.getPhotoPath(), customersStatistics);
            } else {
                String snapshot2 = customersStatistics.getSnapshot2();
                if (TextUtils.isEmpty(snapshot2) && MediaFileUtil.isValidPath(customersStatistics.getEndPhotoPath())) {
                    uploadEndSnapshot(customersStatistics.getEndPhotoPath(), customersStatistics);
                } else {
                    uploadRecord(customersStatistics);
                }
            }
        }
    };

    private String recordUuid;

    /**
     * Exceptions while building or starting the intent are printed and swallowed, so callers get
     * no signal that the upload did not start.
     */
    public static void startUpload(String recordUuid) {
        try {
            Intent intent = new Intent(App.getInstance(), RecordUploadService.class);
            intent.putExtra("service_record_uuid", recordUuid);
            App.getInstance().startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void uploadSnapshot(String imgPath, DBCustomersStatistics customersStatistics) {
        File imageFile = new File(imgPath);
        serviceManager.uploadImage(MultipartFactory.fromFile(imageFile))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new BaseObserver<ImgFileResponseBean>(taskHelper) {

                    @Override
                    public void onFailure(NetException e) {
                        // The chain stops on failure. The snapshot URL stays empty, so the next
                        // start retries this image first.
                        LogUtils.logError(TAG, "uploadImg-NetException----code----->" +e.getCode()+"--msg-->"+e.getMessage());
                    }

                    @Override
                    public void onSuccess(ImgFileResponseBean response) {
                        if (response == null) {
                            // A null response ends the chain without saving a URL.
                            return;
                        }
                        LogUtils.logError(TAG, "uploadImg--onSuccess--url-->" + response.getUrl());
                        //上传成功
                        customersStatistics.setSnapshot(response.getUrl());
                        // The URL is saved before the next step, so this image is not sent again
                        // if a later step fails.
                        DBManager.getInstance().updateStatistics(customersStatistics);
                        String snapshot2 = customersStatistics.getSnapshot2();
                        if (TextUtils.isEmpty(snapshot2) && MediaFileUtil.isValidPath(customersStatistics.getEndPhotoPath())) {
                            uploadEndSnapshot(customersStatistics.getEndPhotoPath(), customersStatistics);
                        } else {
                            uploadRecord(customersStatistics);
                        }
                    }
                });
    }

    public void uploadEndSnapshot(String imgPath, DBCustomersStatistics customersStatistics) {
        File imageFile = new File(imgPath);
        serviceManager.uploadImage(MultipartFactory.fromFile(imageFile))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new BaseObserver<ImgFileResponseBean>(taskHelper) {

                    @Override
                    public void onFailure(NetException e) {
                        LogUtils.logError(TAG, "uploadImg-NetException----code----->" +e.getCode()+"--msg-->"+e.getMessage());
                    }

                    @Override
                    public void onSuccess(ImgFileResponseBean response) {
                        if (response == null) {
                            return;
                        }
                        //上传成功
                        customersStatistics.setSnapshot2(response.getUrl());
                        DBManager.getInstance().updateStatistics(customersStatistics);
                        uploadRecord(customersStatistics);
                    }
                });
    }

    public void uploadRecord(DBCustomersStatistics customersStatistics) {
        UploadRecordReqBean reqBean = new UploadRecordReqBean();
        // These device and app fields are written onto the entity itself and go to the server
        // inside the request through setRecord.
        customersStatistics.setAppId("OWLEYE_HOME");
        customersStatistics.setAppVersion("3.0.8");
        customersStatistics.setOsManufacturer(android.os.Build.MANUFACTURER);
        if (HarmonyUtil.isHarmony()) {
            customersStatistics.setOsType("Harmony");
            customersStatistics.setOsVersion(HarmonyUtil.getHarmonyVersion());
        } else {
            customersStatistics.setOsType("Android");
            customersStatistics.setOsVersion(Build.VERSION.RELEASE);
        }
        reqBean.setRecord(customersStatistics);
        reqBean.setUserUuid(UserManager.getInstance().getUserUuid());
        serviceManager.pushRecords(reqBean).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new BaseObserver<RecordUploadDeleteResponseBean>(taskHelper) {

                    @Override
                    public void onFailure(NetException e) {
                        if (taskHelper != null) {
                            taskHelper.clear();
                        }
                        LogUtils.logError(TAG, "uploadRecord-NetException----code----->" + e.getCode() + "--msg-->" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(RecordUploadDeleteResponseBean response) {
                        if (taskHelper != null) {
                            taskHelper.clear();
                        }
                        // A null response leaves every syncState untouched.
                        if (response == null) {
                            return;
                        }
                        LogUtils.logError(TAG, "uploadRecord--onSuccess--getRecordAmount-->" + response.getRecordAmount());
                        // Each detail is set to syncState 1 and saved first. The parent row's
                        // syncState 1 is written last.
                        List<DBCustomerDetail> details = customersStatistics.getDetails();
                        if (!CollectionUtils.isEmpty(details)) {
                            int size = details.size();
                            for (int i = 0; i < size; i++) {
                                DBCustomerDetail customerDetail = details.get(i);
                                customerDetail.setSyncState(1);
                            }
                            DBManager.getInstance().updateAllDetails(details);
                        }
                        LogUtils.logError(TAG, "uploadRecord--onSuccess--setSyncState(CommonConstant.RECORD_SYNC_SUCCESS)");
                        customersStatistics.setSyncState(1);
                        DBManager.getInstance().updateStatistics(customersStatistics);
                    }
                });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.logError(TAG, "开启RecordUploadService");
        boolean internetAvailable = NetworkUtils.isInternetAvailable(context);
        // Upload runs only when isInternetAvailable returns true. Otherwise the start is dropped and
        // not redelivered.
        if (!internetAvailable) {
            return START_NOT_STICKY;
        }
        if (intent == null) {
            return START_NOT_STICKY;
        }
        final String stringExtra = intent.getStringExtra("service_record_uuid");
        // Each start gets a new single-thread executor, so the database query and request setup
        // run off the main thread.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (RecordUploadService.this) {
                    recordUuid = stringExtra;
                    uploadRunnable.run();
                }
            }
        });
        // Sticky only after work was dispatched. A restart with a null intent is dropped by the
        // check above.
        return START_STICKY;
    }
}
