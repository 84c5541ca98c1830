/*
 * Downloads recorded video files from the logged-in camera one at a time, taking them from a FIFO
 * queue. Callers `enqueue` files and call `startQueuedDownload`. `startNextDownload` polls the
 * next file, and `startDownload` hands it to the SDK `DownloadManager`, whose state changes come
 * back to `onDownload`. A completed file starts the next one, while a failure schedules
 * `retryTask` to restart `currentFile` after 1300 ms. The `downloading` flag gates new starts, and
 * `stopDownloads` and `release` empty the queue and cancel a pending retry.
 */
package com.belriria.customerflow.manager;

import com.belriria.customerflow.App;
import com.belriria.customerflow.util.ThreadUtils;
import com.belriria.customerflow.util.MediaFileUtil;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.util.ToastUtils;
import com.lib.sdk.struct.H264_DVR_FILE_DATA;
import com.manager.db.DownloadInfo;
import com.manager.db.XMDevInfo;
import com.manager.device.media.download.DownloadManager;
import com.utils.TimeUtils;

import java.io.File;
import java.util.concurrent.LinkedBlockingDeque;

public class SingleTaskDownloadManager implements DownloadManager.OnDownloadListener {

    public interface OnSingleTaskVideoListener {
        void onTaskVideoDownloadStart();

        void onTaskVideoDownloadStop();

        /**
         * The value is not capped at 100, because `onDownload` adds seq times 100 to the percent.
         */
        void onTaskVideoDownloadProgress(int progress);

        void onTaskVideoDownloadComplete(DownloadInfo info);

        void onTaskVideoDownloadFail();
    }

    private static final String TAG = "SingleTaskDownloadManager";
    private XMDevInfo device;
    private boolean downloading;
    private H264_DVR_FILE_DATA currentFile;
    private DownloadManager downloadManager;
    /**
     * Files waiting to start. They are only added with offer and taken with poll, so order is
     * first in, first out.
     */
    private LinkedBlockingDeque<H264_DVR_FILE_DATA> pendingFiles;
    private OnSingleTaskVideoListener listener;
    /**
     * When set, the next `retryDownload` clears it and `downloading` instead of restarting the
     * file.
     */
    private boolean suppressRetry;

    /**
     * Runs on the `ThreadUtils` handler after a failure. It marks nothing as downloading, tells
     * the listener, then restarts `currentFile` through `retryDownload`.
     */
    private final Runnable retryTask = new Runnable() {
        @Override
        public void run() {
            downloading = false;
            if (listener != null) {
                listener.onTaskVideoDownloadFail();
            }
            LogUtils.logDebug(TAG, "下载失败，自动重新下载，singelTask");
            retryDownload();
        }
    };


    private static class SingletonHolder {
        private static final SingleTaskDownloadManager INSTANCE = new SingleTaskDownloadManager();
    }

    public static SingleTaskDownloadManager getInstance() {
        return SingleTaskDownloadManager.SingletonHolder.INSTANCE;
    }

    private SingleTaskDownloadManager() {
        init();
    }

    /**
     * Reads the camera from `OwlCameraManager` at construction time. A device found by a later
     * login is only picked up after `release`, which calls `init` again.
     */
    private void init() {
        device = OwlCameraManager.getInstance().getDevice();
        pendingFiles = new LinkedBlockingDeque<>();
        downloadManager = DownloadManager.getInstance(this);
    }

    public synchronized void enqueue(H264_DVR_FILE_DATA files) {
        if (files != null) {
            pendingFiles.offer(files);
        }
    }

    /**
     * Clears the queue and the SDK list, un-inits the SDK manager, then re-runs `init` to get a
     * fresh queue, manager and device.
     */
    public void release() {
        stopDownloads(true);
        if (currentFile != null) {
            currentFile = null;
        }
        if (downloadManager != null) {
            downloadManager.unInit();
        }
        init();
    }


    public void startDownload(H264_DVR_FILE_DATA videoInfo) {
        if (videoInfo == null) {
            return;
        }
        LogUtils.logDebug(TAG, "下载的文件toString()--->" + videoInfo.toString());
        // Builds the save name from the record uuid and the start and end times. For example,
        // start 1000 and end 2000 give uuid/1000_2000, so each time range maps to its own file.
        String id = videoInfo.getRecordUuid() + File.separator + videoInfo.getLongStartTime() + "_" + videoInfo.getLongEndTime();
        DownloadInfo info = new DownloadInfo();
        info.setStartTime(TimeUtils.getNormalFormatCalender(videoInfo.getStartTimeOfYear()));
        info.setEndTime(TimeUtils.getNormalFormatCalender(videoInfo.getEndTimeOfYear()));
        // `device` must be non-null here. `startQueuedDownload` checks it, but `retryDownload` and
        // direct callers do not.
        info.setDevId(device.getDevId());
        info.setObj(videoInfo);
        info.setDownloadType(0);
        info.setSaveFileName(MediaFileUtil.getSaveFileName(App.getApp(), id));
        downloadManager.addDownload(info);
        downloadManager.startDownload();
    }

    /**
     * Restarts only when a current file exists and nothing is downloading. Setting `downloading`
     * first keeps a second retry from starting the same file twice.
     */
    public void retryDownload() {
        if (suppressRetry) {
            suppressRetry = false;
            downloading = false;
            return;
        }
        LogUtils.logDebug(TAG, "重新开始下载--h264_dvr_file_data--->" + currentFile);
        if (currentFile != null && !downloading) {
            downloading = true;
            startDownload(currentFile);
        }
    }

    public synchronized void startQueuedDownload() {
        if (device == null) {
            ToastUtils.show("设备未连接");
            return;
        }
        if (!downloading) {
            startNextDownload();
        }
    }

    /**
     * True clears the SDK manager's download list, while false only stops it. Both empty the local
     * queue, drop `currentFile` and cancel a pending retry, so nothing restarts afterwards.
     */
    public void stopDownloads(boolean clearPending) {
        ThreadUtils.getInstance().removeCallbacks(retryTask);
        if (pendingFiles != null) {
            pendingFiles.clear();
        }
        currentFile = null;
        if (downloadManager != null) {
            if (clearPending) {
                downloadManager.clear();
            } else {
                downloadManager.stopDownload();
            }
        }
        downloading = false;
    }

    /**
     * Takes the queue head as `currentFile` and starts it. An empty queue leaves the previous
     * `currentFile` and `downloading` as they were.
     */
    private synchronized boolean startNextDownload() {
        if (pendingFiles.isEmpty()) {
            return false;
        }
        currentFile = pendingFiles.poll();
        if (currentFile != null) {
            downloading = true;
            startDownload(currentFile);
        }
        return false;
    }

    @Override
    public void onDownload(DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return;
        }
        if (downloadInfo.getDownloadState() == 1) {// 开始下载
            LogUtils.logDebug(TAG, " 开始下载");
            downloading = true;
            if (listener != null) {
                listener.onTaskVideoDownloadStart();
            }
        } else if (downloadInfo.getDownloadState() == 4) {// 主动停止下载
            LogUtils.logDebug(TAG, "调用stopDownload主动停止下载");
            downloading = false;
            if (listener != null) {
                listener.onTaskVideoDownloadStop();
            }
        } else if (downloadInfo.getDownloadState() == 3) {// 下载完成
            LogUtils.logDebug(TAG, "下载完成：DOWNLOAD_STATE_COMPLETE--downloadInfo.getSaveFileName()--》" + downloadInfo.getSaveFileName());
            downloading = false;
            if (listener != null) {
                listener.onTaskVideoDownloadComplete(downloadInfo);
            }
            startNextDownload();
        } else if (downloadInfo.getDownloadState() == 2) {// 下载进度
            // Combines seq and percent. For example, seq 2 at 40 percent gives 240.
            int progress = downloadInfo.getDownloadProgress() + downloadInfo.getSeq() * 100;
            if (listener != null) {
                listener.onTaskVideoDownloadProgress(progress);
            }
        } else if (downloadInfo.getDownloadState() == 5) {// 下载失败，延时后重试
            LogUtils.logDebug(TAG, " 下载失败");
            // Removing the pending task first means several failure events within 1300 ms lead to
            // a single retry.
            ThreadUtils.getInstance().removeCallbacks(retryTask);
            ThreadUtils.getInstance().postDelayed(retryTask, 1300L);
        } else if (downloadInfo.getDownloadState() == 6) {// 全部文件下载完成
            LogUtils.logDebug(TAG, "下载全部完成----downloadInfo.getSaveFileName()-->" + downloadInfo.getSaveFileName());
        }
    }

    public void setOnTaskVideoListener(OnSingleTaskVideoListener listener) {
        this.listener = listener;
    }
}
