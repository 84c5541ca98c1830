package com.belriria.customerflow.service;

import android.content.Context;
import android.content.Intent;

import app.network.BaseObserver;
import app.network.NetException;

import device.DeviceIdHolder;

import com.belriria.customerflow.base.service.BaseService;
import com.belriria.customerflow.model.bean.RecordUploadDeleteResponseBean;
import com.belriria.customerflow.model.bean.StatisticsBean;
import com.belriria.customerflow.model.bean.db.DBTrialJournal;
import com.belriria.customerflow.model.db.DBManager;
import com.belriria.customerflow.util.AppInfoUtils;
import com.belriria.customerflow.util.LogUtils;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executors;

/**
 * 任务日志上传
 */
public class TrialJournalUploadService extends BaseService {

    private final static String TAG = TrialJournalUploadService.class.getSimpleName();

    private StatisticsBean statisticsBean;

    private final Runnable uploadRunnable = new Runnable() {
        @Override
        public void run() {
            // No journal is built or sent without a bean from the start intent.
            if (statisticsBean == null) {
                return;
            }
            final DBTrialJournal journal = new DBTrialJournal();
            journal.setLocation(statisticsBean.getAddressName());
            // Stored as "longitude,latitude", for example "120.1,30.2".
            journal.setLocationCoordinate(statisticsBean.getLocationLongitude() + "," + statisticsBean.getLocationLatitude());
            journal.setPoiCoordinate(statisticsBean.getPoiLongitude() + "," + statisticsBean.getPoiLatitude());
            journal.setDevImei(AppInfoUtils.getImei(context));
            journal.setDevOaid(DeviceIdHolder.getInstance().getOaid());
            journal.setDevType(AppInfoUtils.getDeviceType());
            journal.setLocationProvince(statisticsBean.getProvince());
            journal.setLocationCity(statisticsBean.getCity());
            journal.setStartTime(statisticsBean.getStartTime());
            journal.setTaskTime(statisticsBean.getTaskTime());
            journal.setFinishTime(statisticsBean.getEndTime());

            serviceManager.pushJournal(journal).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())//subscribeOn  observeOn
                    .subscribe(new BaseObserver<RecordUploadDeleteResponseBean>(taskHelper) {
                        @Override
                        public void onFailure(NetException e) {
                            LogUtils.logError(TAG, "uploadJournalData-NetException----code----->" +e.getCode()+"--msg-->"+e.getMessage());
                            //网络错误，才保存
                            DBManager.getInstance().insertTrialJournal(journal);
                        }

                        @Override
                        public void onSuccess(RecordUploadDeleteResponseBean response) {
                            LogUtils.logError(TAG, "uploadJournalData --- success");
                        }
                    });
        }
    };

    public static void start(StatisticsBean statisticsBean, Context context) {
        Intent intent;
        try {
            intent = new Intent(context, TrialJournalUploadService.class);
            intent.putExtra("key_service_upload_journal", statisticsBean);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            this.statisticsBean = (StatisticsBean) intent.getSerializableExtra("key_service_upload_journal");
            // Each start gets a new single-thread executor, so device id lookups and request setup
            // run off the main thread.
            Executors.newSingleThreadExecutor().execute(uploadRunnable);
        }
        // Sticky even for a null intent, which starts no upload.
        return START_STICKY;
    }
}
