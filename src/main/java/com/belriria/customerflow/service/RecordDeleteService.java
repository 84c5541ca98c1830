/*
 * Asks the server to delete a list of record IDs, then removes local data for the records the
 * server reports as removed. enqueueDeletion passes an ID list in the Intent; start passes none,
 * so the list read in onStartCommand is null. Each command runs deleteRunnable on its own
 * single-thread executor after storing its list in recordIds. On success the observer deletes the
 * media files of matching statistics rows, then those rows, then matching detail rows; on failure
 * it only logs.
 */
package com.belriria.customerflow.service;

import android.content.Intent;
import android.text.TextUtils;

import user.UserManager;

import app.network.BaseObserver;
import app.network.NetException;

import com.belriria.customerflow.App;
import com.belriria.customerflow.base.service.BaseService;
import com.belriria.customerflow.model.bean.RecordUploadDeleteResponseBean;
import com.belriria.customerflow.model.bean.db.DBCustomerDetail;
import com.belriria.customerflow.model.bean.db.DBCustomersStatistics;
import com.belriria.customerflow.model.bean.req.DeleteRecordReqBean;
import com.belriria.customerflow.model.db.DBManager;
import com.belriria.customerflow.util.CollectionUtils;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.util.NetworkUtils;
import com.belriria.customerflow.util.UrlUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.schedulers.Schedulers;

/**
 * service to delete record in background
 */
public class RecordDeleteService extends BaseService {
    private static final String TAG = RecordDeleteService.class.getSimpleName();

    private List<String> recordIds;

    /**
     * Exceptions from startService are printed and swallowed here, while in enqueueDeletion they
     * reach the caller.
     */
    public static void start() {
        try {
            Intent intent = new Intent(App.getContext(), RecordDeleteService.class);
            App.getContext().startService(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The list is stored under the key that onStartCommand reads with getStringArrayListExtra. An
     * empty list is still sent to the server as a request.
     */
    public static void enqueueDeletion(ArrayList<String> array) {
        Intent intent = new Intent(App.getContext(), RecordDeleteService.class);
        intent.putStringArrayListExtra("key_service_delete", array);
        App.getContext().startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Commands run only while NetworkUtils.isInternetAvailable returns true. Otherwise they are
        // dropped, and START_NOT_STICKY keeps the system from restarting the service for them.
        if (!NetworkUtils.isInternetAvailable(context)) {
            return START_NOT_STICKY;
        }

        if (intent != null) {
            final List<String> ids = intent.getStringArrayListExtra("key_service_delete");
            // Each command gets its own executor. recordIds is set to this command's list under a
            // lock just before deleteRunnable reads it, so each command sends its own list.
            ExecutorService delExecutor = Executors.newSingleThreadExecutor();
            delExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // The lock covers only building the request and subscribing, because
                    // deleteRunnable returns once the call is subscribed. The network call and its
                    // callbacks run later on io threads.
                    synchronized (RecordDeleteService.this) {
                        recordIds = ids;
                        deleteRunnable.run();
                    }
                }
            });
        }
        return START_STICKY;
    }

    /**
     * Reads recordIds at the moment it runs, so it must run under the service lock right after
     * recordIds is set, as onStartCommand does. The request also carries the user UUID from
     * UserManager and asks for feedback detail.
     */
    private final Runnable deleteRunnable = new Runnable() {
        @Override
        public void run() {
            DeleteRecordReqBean deleteRecordReqBean = new DeleteRecordReqBean();
            deleteRecordReqBean.setRecords(recordIds);
            deleteRecordReqBean.setNeedFeedbackDetail(true);
            deleteRecordReqBean.setUserUuid(UserManager.getInstance().getUserUuid());
            serviceManager.deleteRecords(deleteRecordReqBean)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new BaseObserver<RecordUploadDeleteResponseBean>(taskHelper) {
                        @Override
                        public void onFailure(NetException e) {
                            // A failure is only logged; no local rows or files change and the
                            // command is not retried.
                            LogUtils.logError(TAG, "deleteRecord-NetException----code----->" + e.getCode() + "--msg-->" + e.getMessage());
                        }

                        @Override
                        public void onSuccess(RecordUploadDeleteResponseBean responseBean) {
                            if (null == responseBean) {
                                return;
                            }
                            LogUtils.logError(TAG, "deleteRecord--onSuccess--getRecordAmount-->" + responseBean.getRecordAmount());
                            // Local cleanup follows the server's removed list, not recordIds, so
                            // IDs the server did not remove keep their local data.
                            List<String> deleteList = responseBean.getRecordRemoved();
                            DBManager dbManager = DBManager.getInstance();
                            List<DBCustomersStatistics> deleteStatisticsList = dbManager.queryAllStatisticsByRecordUuid(deleteList);
                            if (!CollectionUtils.isEmpty(deleteStatisticsList)) {
                                for (int i = 0; i < deleteStatisticsList.size(); i++) {
                                    DBCustomersStatistics statistics = deleteStatisticsList.get(i);
                                    String photoPath = statistics.getPhotoPath();
                                    // Start and end photo files are deleted whenever their paths
                                    // are non-empty. The video file is kept when the camera type
                                    // is 3.
                                    if (!TextUtils.isEmpty(photoPath)) {
                                        UrlUtil.deleteFile(photoPath);
                                    }
                                    String photoPath2 = statistics.getEndPhotoPath();
                                    if (!TextUtils.isEmpty(photoPath2)) {
                                        UrlUtil.deleteFile(photoPath2);
                                    }

                                    String videoPath = statistics.getVideoPath();
                                    if (!TextUtils.isEmpty(videoPath)) {
                                        if (statistics.getCameraType() != 3) {
                                            UrlUtil.deleteFile(videoPath);
                                        }
                                    }
                                }
                                // Rows are deleted in one batch only after the loop, because the
                                // file paths were read from those rows.
                                dbManager.deleteAllStatistics(deleteStatisticsList);
                            }

                            // Detail rows are looked up by the same UUID list and deleted
                            // separately from the statistics rows.
                            List<DBCustomerDetail> deleteCustomerDetList = dbManager.queryAllDetailsByUuid(deleteList);
                            if (!CollectionUtils.isEmpty(deleteCustomerDetList)) {
                                dbManager.deleteAllDetails(deleteCustomerDetList);
                            }
                        }
                    });
        }
    };

}
