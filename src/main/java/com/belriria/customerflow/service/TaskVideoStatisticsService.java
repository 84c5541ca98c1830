package com.belriria.customerflow.service;

import android.content.Context;
import android.content.Intent;

import app.network.BaseObserver;
import app.network.NetException;

import com.belriria.customerflow.App;
import com.belriria.customerflow.base.service.BaseService;
import com.belriria.customerflow.manager.VideoStatisticsManager;
import com.belriria.customerflow.model.bean.StatisticsBean;
import com.belriria.customerflow.model.bean.StatisticsErrorResponseBean;
import com.belriria.customerflow.model.bean.db.DBCustomersStatistics;
import com.belriria.customerflow.model.bean.db.DBStatisticsError;
import com.belriria.customerflow.model.bean.eventbus.APPExitEvent;
import com.belriria.customerflow.model.bean.eventbus.TaskVideoStatisticsEvent;
import com.belriria.customerflow.model.bean.eventbus.TokenExpireEvent;
import com.belriria.customerflow.model.db.DBManager;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.util.NetworkUtils;
import com.belriria.customerflow.util.ThreadUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.ThreadMode;

public class TaskVideoStatisticsService extends BaseService implements VideoStatisticsManager.OnTaskVideoListener {

    private final static String TAG = TaskVideoStatisticsService.class.getSimpleName();
    //视频统计管理
    private VideoStatisticsManager videoManager;
    //数据库
    private DBManager dbManager;

    /**
     * Same extra key as startFromApp. This one starts from the caller's context, and failures are
     * printed and swallowed.
     */
    public static void start(Context context, StatisticsBean statisticsBean) {
        Intent intent;
        try {
            intent = new Intent(context, TaskVideoStatisticsService.class);
            intent.putExtra("key_service_task_video_statistics", statisticsBean);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startFromApp(StatisticsBean statisticsBean) {
        Intent intent;
        try {
            intent = new Intent(App.getInstance(), TaskVideoStatisticsService.class);
            intent.putExtra("key_service_task_video_statistics", statisticsBean);
            App.getInstance().startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 错误上报
     */
    public void reportError(DBCustomersStatistics statistic, String reason) {
        //错误统计
        DBStatisticsError dbStatisticsError = new DBStatisticsError();
        dbStatisticsError.setHappenTime(System.currentTimeMillis());
        dbStatisticsError.setRecordUuid(statistic.getRecordUuid());
        dbStatisticsError.setReason(reason);
        //数据库操作
        final DBManager dbManager = DBManager.getInstance();
        // The error is uploaded only when isInternetAvailable returns true. Otherwise it is stored
        // locally at once.
        boolean internetAvailable = NetworkUtils.isInternetAvailable(App.getInstance());
        if (internetAvailable) {
            serviceManager.uploadStatisticsError(dbStatisticsError).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())//subscribeOn  observeOn
                    .subscribe(new BaseObserver<StatisticsErrorResponseBean>(taskHelper) {

                        @Override
                        public void onFailure(NetException e) {
                            LogUtils.logError(TAG, "uploadJournalData-NetException----code----->" +e.getCode()+"--msg-->"+e.getMessage());
                            //网络错误，才保存
                            DBStatisticsError error = dbManager.queryStatisticsError(dbStatisticsError.getRecordUuid());
                            if (error == null) {
                                dbManager.insertStatisticsError(dbStatisticsError);
                            }
                        }

                        @Override
                        public void onSuccess(StatisticsErrorResponseBean response) {
                            LogUtils.logError(TAG, "uploadStatisticsError - success");
                        }
                    });
        } else {
            DBStatisticsError error = dbManager.queryStatisticsError(dbStatisticsError.getRecordUuid());
            if (error == null) {
                dbManager.insertStatisticsError(dbStatisticsError);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        dbManager = DBManager.getInstance();
        videoManager = VideoStatisticsManager.getInstance();
        // The manager's start, progress, complete and fail callbacks land in the methods below.
        videoManager.setOnTaskVideoListener(this);
        // Paired with unregister(this) in onDestroy. Change both together.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        LogUtils.logError(TAG, "统计Service destory");
        if (videoManager != null) {
            // The shared manager is not left with isStatisticing set after this service is gone.
            videoManager.isStatisticing = false;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(APPExitEvent event) {
        LogUtils.logError(TAG, "onMessageEvent---接收到首页销毁通知");
        stopSelf();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            StatisticsBean statisticsBean = (StatisticsBean) intent.getSerializableExtra("key_service_task_video_statistics");
            if (statisticsBean != null) {
                // No task is queued when the record uuid has no statistics row.
                final DBCustomersStatistics statistic = DBManager.getInstance().queryStatisticByRecordUuid(statisticsBean.getRecordUuid());
                LogUtils.logError(TAG, "Service---onStartCommand--" + "isMainThread--->" + ThreadUtils.isMainThread() + "--statisticsBean--->" + statisticsBean);
                if (statistic != null) {
                    videoManager.addTask(statistic);
                    videoManager.startTask();
                }
            }
        }
        // Sticky even when nothing was queued.
        return START_STICKY;
    }

    @Override
    public void onTaskVideoComplete(DBCustomersStatistics statistics, int agvCount) {
        // taskStatus becomes 0 on completion and 2 in onTaskVideoStart. The amount is taken from
        // agvCount.
        statistics.setTaskStatus(0);
        statistics.setAmount(agvCount);
        dbManager.updateStatistics(statistics);
        EventBus.getDefault().post(new TaskVideoStatisticsEvent("service_video_ststistics_complete", statistics));
    }

    @Override
    public void onTaskVideoFail(DBCustomersStatistics statistic, String reason) {
        reportError(statistic, reason);
    }

    @Override
    public void onTaskVideoProgress(int progress, DBCustomersStatistics statistic) {
        // Progress is only posted with the event, not saved to the database.
        statistic.setRealStatisticsProgress(progress);
        EventBus.getDefault().post(new TaskVideoStatisticsEvent("service_video_ststistics_progress", statistic));
    }

    @Override
    public void onTaskVideoStart(DBCustomersStatistics statistic) {
        LogUtils.logError(TAG, "分析任务开始统计");
        statistic.setTaskStatus(2);
        dbManager.updateStatistics(statistic);
        // The record upload is started when analysis begins, not after it completes.
        RecordUploadService.startUpload(statistic.getRecordUuid());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TokenExpireEvent event) {
        if (videoManager != null) {
            // markDecodeDone is called only for a positive decodeTimestamp. Queued tasks are
            // cleared in either case.
            long decodeTimestamp = videoManager.decodeTimestamp;
            if (decodeTimestamp > 0) {
                videoManager.markDecodeDone(decodeTimestamp);
            }
            videoManager.clearTasks();
        }
    }
}
