/*
 * Runs queued video downloads in an Android service and relays their outcome over EventBus. Each
 * start intent carries a StatisticsBean that is queued on the VideoDownloadManager singleton. The
 * service is that manager's listener and turns its start, progress and fail callbacks into
 * TaskVideoDownloadEvents. On completion, several files are merged on a background thread by
 * VideoMergeTask and a single file is used as is; both routes reach handleDownloadedVideo, which
 * extracts start and end frames before notifyDownloadComplete posts the complete event.
 * CancleVideoDownloadEvent forwards cancellation to the manager.
 */
package com.belriria.customerflow.service;

import VideoHandle.EpVideo;

import android.content.Context;
import android.content.Intent;

import com.belriria.customerflow.App;
import com.belriria.customerflow.base.service.BaseService;
import com.belriria.customerflow.manager.VideoDownloadManager;
import com.belriria.customerflow.model.bean.StatisticsBean;
import com.belriria.customerflow.model.bean.eventbus.CancleVideoDownloadEvent;
import com.belriria.customerflow.model.bean.eventbus.NetStateChangeEvent;
import com.belriria.customerflow.model.bean.eventbus.TaskVideoDownloadEvent;
import com.belriria.customerflow.util.CollectionUtils;
import com.belriria.customerflow.util.MediaFileUtil;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.widget.video.MediaDecoder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskVideoDownloadService extends BaseService implements VideoDownloadManager.OnTaskVideoListener {

    static final String TAG = TaskVideoDownloadService.class.getSimpleName();

    private VideoDownloadManager downloadManager;

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.logDebug(TAG, "TaskVideoDownloadService-----onCreate----");
        downloadManager = VideoDownloadManager.getInstance();
        downloadManager.setOnTaskVideoListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.logDebug(TAG, "onDestroy------TaskVideoDownloadService-->");
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NetStateChangeEvent event) {
        LogUtils.logDebug(TAG, "TaskVideoDownloadService--onMessageEvent-网络状态变化----->");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.logDebug(TAG, "TaskVideoDownloadService-----onStartCommand----");

        if (intent != null) {
            StatisticsBean serializableExtra = (StatisticsBean) intent.getSerializableExtra("key_service_task_video_download");
            if (serializableExtra != null) {
                downloadManager.addTask(serializableExtra);
                downloadManager.startDownload();
            }
        }
        return START_STICKY;
    }


    @Override
    public void onTaskVideoComplete(StatisticsBean bean) {
        LogUtils.logDebug(TAG, "onTaskVideoComplete---------->");
        ArrayList list = new ArrayList();
        List<String> pathList = bean.getDownloadPathList();
        if (!CollectionUtils.isEmpty(pathList)) {
            if (pathList.size() > 1) {
                for (int i = 0; i < pathList.size(); i++) {
                    String path = pathList.get(i);
                    LogUtils.logDebug(TAG, "视频路径------>" + path);
                    list.add(new EpVideo(path));
                }
                String recordUuid = bean.getRecordUuid();
                String outputPath = MediaFileUtil.getVideoPath(App.getInstance(), recordUuid);

                LogUtils.logDebug(TAG, "开始无损合并视频------>");

                // A new single-thread executor per merge keeps the merge off the calling thread.
                Executors.newSingleThreadExecutor().execute(new VideoMergeTask(this, list, outputPath, bean));


            } else {
                Executors.newSingleThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        handleDownloadedVideo(bean, pathList.get(0));
                    }
                });
            }
        }

    }


    @Override
    public void onTaskVideoFail(StatisticsBean bean) {
        LogUtils.logDebug(TAG, "onTaskVideoFail---------->");
        EventBus.getDefault().post(new TaskVideoDownloadEvent("service_video_download_fail", bean));
    }

    @Override
    public void onTaskVideoProgress(int progress, StatisticsBean bean) {
        LogUtils.logDebug(TAG, "onTaskVideoProgress---progress-->" + progress);
        bean.setRealDownloadProgress(progress);
        EventBus.getDefault().post(new TaskVideoDownloadEvent("service_video_download_progress", bean));
    }

    @Override
    public void onTaskVideoStart(StatisticsBean bean) {
        LogUtils.logDebug(TAG, "onTaskVideoStart---------->");
        bean.setRealDownloadProgress(1);
        EventBus.getDefault().post(new TaskVideoDownloadEvent("service_video_download_start", bean));
    }

    /**
     * Start and end images are named from the record uuid plus the start or end time, with an
     * _unbox suffix. Any exception while setting up the decoder still posts completion, just
     * without images.
     */
    final void handleDownloadedVideo(StatisticsBean bean, String videoPath) {
        try {
            LogUtils.logDebug(TAG, "合并成功，downloadComplete---开始获取首帧图-----------videoPath-->" + videoPath);
            File photoFile = MediaFileUtil.getImageFile(App.getInstance(), bean.getRecordUuid() + "_" + bean.getStartTime() + "_unbox");
            File endFile = MediaFileUtil.getImageFile(App.getInstance(), bean.getRecordUuid() + "_" + bean.getEndTime() + "_unbox");
            LogUtils.logDebug(TAG, "合并成功，downloadComplete---endFile.getAbsolutePath()-->" + endFile.getAbsolutePath() + "----dbStatistics.getEndTime()---->" + bean.getEndTime());
            MediaDecoder.getInstance().setDecodeMode(1).setDataSource(videoPath).setListener(new FrameDecodeListener(this, photoFile, bean, endFile, videoPath)).start(4);

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logDebug(TAG, "--获取视频首尾图失败----Exception>" + e.getMessage());
            notifyDownloadComplete(bean, videoPath);
        }


    }

    /**
     * Shared end point of every frame-extraction route: stores the video path on the bean and
     * posts the complete event.
     */
    final void notifyDownloadComplete(StatisticsBean bean, String videoPath) {
        bean.setVideoPath(videoPath);
        LogUtils.logDebug(TAG, "updateDownloadCompleteStatus--dbStatistics.getEndPhotoPath()-->" + bean.getEndPhotoPath());
        EventBus.getDefault().post(new TaskVideoDownloadEvent("service_video_download_complete", bean));
    }

    /**
     * Puts the bean under the same extra key that onStartCommand reads; exceptions from
     * startService are only printed.
     */
    public static void start(Context context, StatisticsBean bean) {
        try {
            Intent intent = new Intent(context, TaskVideoDownloadService.class);
            intent.putExtra("key_service_task_video_download", bean);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CancleVideoDownloadEvent event) {
        StatisticsBean data = (StatisticsBean) event.getData();
        if (downloadManager != null) {
            downloadManager.stopDownload(data);
        }
    }
}
