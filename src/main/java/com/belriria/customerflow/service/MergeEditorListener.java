/*
 * Handles the result of merging a task's downloaded segments. On success it deletes the task's
 * per-uuid folder under the download directory, then passes the merged output path to the service
 * for frame extraction and the completion event. On failure it only logs, so no completion event
 * is posted for that task.
 */
package com.belriria.customerflow.service;

import VideoHandle.OnEditorListener;

import android.util.Log;

import com.belriria.customerflow.App;
import com.belriria.customerflow.util.MediaFileUtil;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.util.ThreadUtils;

import java.io.File;

/**
 * 视频合并 Editor Listener
 */
class MergeEditorListener implements OnEditorListener {
    final VideoMergeTask mergeTask;

    MergeEditorListener(VideoMergeTask mergeTask) {
        this.mergeTask = mergeTask;
    }

    @Override
    public void onSuccess() {

        Log.e(TaskVideoDownloadService.TAG, "--ThreadUtil.isMainThread()--->" + ThreadUtils.isMainThread());
        LogUtils.logDebug(TaskVideoDownloadService.TAG, "合并成功，代表真正下载成功");
        MediaFileUtil.deleteDir(MediaFileUtil.getDownloadDir(App.getInstance()) + File.separator + mergeTask.bean.getRecordUuid());
        mergeTask.service.handleDownloadedVideo(mergeTask.bean, mergeTask.outputPath);
    }

    @Override
    public void onFailure() {
        LogUtils.logDebug(TaskVideoDownloadService.TAG, "合并失败");
    }

    @Override
    public void onProgress(float progress) {
    }
}
