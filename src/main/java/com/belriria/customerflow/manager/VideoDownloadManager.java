/*
 * Queues StatisticsBean tasks and downloads each task's record files one task at a time through
 * SingleTaskDownloadManager, reporting start, progress, completion and failure to one
 * OnTaskVideoListener. startNextTask takes a task from pendingTasks and enqueues its files on the
 * per-file manager. This class receives that manager's per-file callbacks and counts finished
 * files in downloadedPaths to derive overall progress. The downloading flag gates startDownload,
 * so a new task is not begun while one is active. reset clears the queue and the per-file manager
 * and runs init again, which also re-reads cameraInfo.
 */
package com.belriria.customerflow.manager;

import android.text.TextUtils;

import com.belriria.customerflow.App;
import com.belriria.customerflow.model.bean.StatisticsBean;
import com.belriria.customerflow.util.WifiNameUtils;
import com.belriria.customerflow.util.CollectionUtils;
import com.belriria.customerflow.util.MediaFileUtil;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.util.NetworkUtils;
import com.belriria.customerflow.util.ToastUtils;
import com.lib.sdk.struct.H264_DVR_FILE_DATA;
import com.manager.db.DownloadInfo;
import com.manager.db.XMDevInfo;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

public class VideoDownloadManager implements SingleTaskDownloadManager.OnSingleTaskVideoListener {

    private static final String TAG = VideoDownloadManager.class.getSimpleName();

    /**
     * Holder idiom: the JVM creates INSTANCE the first time getInstance touches this class, giving
     * lazy, thread-safe construction without locking.
     */
    private static class InstanceHolder {
        private static final VideoDownloadManager INSTANCE = new VideoDownloadManager();
    }

    public static VideoDownloadManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Private so getInstance is the only way in; init runs after the field initializers, so
     * downloadedPaths already exists here.
     */
    private VideoDownloadManager() {
        init();
    }

    /**
     * Task whose files are being downloaded; set by startNextTask and read by the per-file
     * callbacks and stopDownload.
     */
    public StatisticsBean currentTask;
    private XMDevInfo cameraInfo;

    /**
     * FIFO queue of tasks awaiting download; init creates a new one each time it runs.
     */
    private LinkedBlockingDeque<StatisticsBean> pendingTasks;

    private SingleTaskDownloadManager singleTaskManager;

    /**
     * True while a task is active; set by startNextTask and onTaskVideoDownloadStart, cleared on
     * completion, stop, per-file stop or reset.
     */
    private boolean downloading;

    private OnTaskVideoListener listener;


    /**
     * Files of currentTask; its size is the denominator for overall progress.
     */
    private List<H264_DVR_FILE_DATA> recordList;
    /**
     * Last percentage sent to the listener; a new task starts at 1.
     */
    public int progress;

    /**
     * Saved file names of the current task's finished files, cleared when a new task begins.
     */
    private List<String> downloadedPaths = new LinkedList<>();
    /**
     * Suppresses repeated failure reports until the next per-file start clears it.
     */
    private boolean failReported = false;

    /**
     * Captures the current camera device and binds this instance as the per-file manager's
     * listener; runs from the constructor and from reset, each time with a fresh empty queue.
     */
    private void init() {
        if (downloadedPaths != null) {
            downloadedPaths.clear();
        }
        cameraInfo = OwlCameraManager.getInstance().getDevice();
        pendingTasks = new LinkedBlockingDeque<>();
        singleTaskManager = SingleTaskDownloadManager.getInstance();
        singleTaskManager.setOnTaskVideoListener(this);
    }

    /**
     * Null beans are ignored; a queued task waits until startDownload polls it.
     */
    public synchronized void addTask(StatisticsBean bean) {
        if (bean != null) {
            pendingTasks.offer(bean);
        }
    }

    /**
     * Drops all queued tasks and releases the per-file manager, then re-runs init so the device
     * and listener binding are taken again, as when switching cameras.
     */
    public void reset() {
        LogUtils.logDebug(TAG, " 切换摄像头，清空正在下载的任务--------->");
        downloading = false;
        if (pendingTasks != null) {
            pendingTasks.clear();
        }
        if (singleTaskManager != null) {
            singleTaskManager.release();
        }
        if (recordList != null) {
            recordList = null;
        }
        init();
    }


    /**
     * With no captured device it only shows a toast; otherwise it starts the head task only when
     * none is active, so calls made during a download just leave new tasks queued.
     */
    public synchronized void startDownload() {
        LogUtils.logDebug(TAG, "开始下载任务----startDownload----");
        if (cameraInfo == null) {
            ToastUtils.show("设备未连接");
            return;
        }

        if (!downloading) {
            startNextTask();
        }
    }


    /**
     * Takes the head task and queues each of its record files on the per-file manager. A task
     * whose record list is empty or null leaves the queue without starting anything, and
     * downloading keeps its value. The start callback and the initial progress of 1 happen only
     * when a listener is set.
     */
    private synchronized boolean startNextTask() {
        LogUtils.logDebug(TAG, "启动下载-download-----downloadInfos----" + pendingTasks.size());
        if (pendingTasks.isEmpty()) return false;
        currentTask = pendingTasks.poll();
        recordList = currentTask.getRecordList();
        if (!CollectionUtils.isEmpty(recordList)) {
            downloading = true;
            if (listener != null) {
                LogUtils.logDebug(TAG, "开始下载----recordList.size()->" + recordList.size());
                progress = 1;
                listener.onTaskVideoStart(currentTask);
            }
            // Cleared before the files are queued so the count in onTaskVideoDownloadComplete
            // starts from zero for this task.
            downloadedPaths.clear();

            for (int i = 0; i < recordList.size(); i++) {
                H264_DVR_FILE_DATA remoteFile = recordList.get(i);
                // Each file is tagged with the task's record uuid before it is queued.
                remoteFile.setRecordUuid(currentTask.getRecordUuid());
                singleTaskManager.enqueue(remoteFile);
                singleTaskManager.startQueuedDownload();
            }
        }

        return false;

    }


    /**
     * If bean has the current task's record uuid, stops the per-file downloads, deletes that
     * uuid's folder under the download directory and clears downloading; otherwise it removes the
     * bean from the queue, which matches by StatisticsBean equality.
     */
    public void stopDownload(StatisticsBean bean) {
        LogUtils.logDebug(TAG, "-stopDownload--dbBean.getRecordUuid()--->" + bean.getRecordUuid());
        LogUtils.logDebug(TAG, "--stopDownload--dbStatisticsBean.getRecordUuid()--->" + currentTask.getRecordUuid());
        if (TextUtils.equals(bean.getRecordUuid(), currentTask.getRecordUuid())) {
            if (singleTaskManager != null) {
                singleTaskManager.stopDownloads(false);
            }
            MediaFileUtil.deleteDir(MediaFileUtil.getDownloadDir(App.getInstance()) + File.separator + bean.getRecordUuid());
            downloading = false;
            LogUtils.logDebug(TAG, "主动停止下载当前任务，但是要继续下载一个任务");
        } else {
            try {
                pendingTasks.remove(bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Called per finished file. Progress is finished count over file count, truncated: with 3
     * files it goes 33, 66, then 100. Below 100 it is reported as progress; at exactly 100
     * downloading is cleared and the listener gets the task with a copy of the paths, so the clear
     * in startNextTask does not empty the task's list.
     */
    @Override
    public void onTaskVideoDownloadComplete(DownloadInfo downloadInfo) {
        LogUtils.logDebug(TAG, "下载完成：DOWNLOAD_STATE_COMPLETE--downloadInfo.getSaveFileName()--》" + downloadInfo.getSaveFileName());
        String saveFileName = downloadInfo.getSaveFileName();
        downloadedPaths.add(saveFileName);
        float progressF = (float) downloadedPaths.size() / (float) recordList.size();
        int progress = (int) (progressF * 100);
        LogUtils.logDebug(TAG, "真正的progress----->" + progress + "--downloadPathList.size()-->" + downloadedPaths.size() + "--recordList.size()-->" + recordList.size());
        if (progress < 100) {
            if (listener != null) {
                LogUtils.logDebug(TAG, "onTaskVideoProgress----->");
                this.progress = progress;
                listener.onTaskVideoProgress(progress, currentTask);
            }
        } else if (progress == 100) {
            downloading = false;
            if (listener != null) {
                currentTask.setDownloadPathList(new LinkedList<>(downloadedPaths));
                listener.onTaskVideoComplete(currentTask);
            }
        }
    }

    /**
     * Reported only when the phone has no network or its current Wi-Fi name differs from the
     * task's camera name; other failures are only logged. failReported keeps repeated failures
     * within one run from firing more than once.
     */
    @Override
    public void onTaskVideoDownloadFail() {
        LogUtils.logDebug(TAG, "onTaskVideoDownloadFail---下载失败");
        LogUtils.logDebug(TAG, "下载失败后---NetworkUtils.isConnected(mContext)--->" + NetworkUtils.isNetworkConnected(App.getInstance()));
        LogUtils.logDebug(TAG, "下载失败后---CameraUtils.getCameraWifi(mContext)--->" + WifiNameUtils.getCameraWifiName(App.getInstance()));
        if (!NetworkUtils.isNetworkConnected(App.getInstance()) || !TextUtils.equals(WifiNameUtils.getCameraWifiName(App.getInstance()), currentTask.getCameraName())) {
            if (failReported) {
                return;
            }
            failReported = true;
            if (listener != null) {
                listener.onTaskVideoFail(currentTask);
            }
        }
    }

    /**
     * Byte-level progress is forwarded only for single-file tasks; multi-file tasks report
     * progress from completed-file counts instead.
     */
    @Override
    public void onTaskVideoDownloadProgress(int progress) {
        LogUtils.logDebug(TAG, "下载进度progress:" + progress);
        if (recordList.size() == 1) {
            if (listener != null) {
                this.progress = progress;
                listener.onTaskVideoProgress(progress, currentTask);
            }
        }

    }

    /**
     * Marks a download as active and clears failReported so the next failure is reported again.
     */
    @Override
    public void onTaskVideoDownloadStart() {
        downloading = true;
        LogUtils.logDebug(TAG, " 开始下载");
        failReported = false;

    }

    @Override
    public void onTaskVideoDownloadStop() {
        downloading = false;
    }

    public void setOnTaskVideoListener(OnTaskVideoListener listener) {
        this.listener = listener;
    }

    /**
     * Receiver of task-level events; one listener at a time, replaced by setOnTaskVideoListener.
     */
    public interface OnTaskVideoListener {
        void onTaskVideoStart(StatisticsBean bean);

        void onTaskVideoProgress(int progress, StatisticsBean bean);

        void onTaskVideoComplete(StatisticsBean bean);

        void onTaskVideoFail(StatisticsBean bean);
    }


}
