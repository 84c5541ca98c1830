/*
 * Finishes frame extraction when FFmpeg grabs the end frame instead of the decoder. On success it
 * stores the extracted image path and the duration divided by 1000 on the bean held by
 * FrameDecodeListener; on failure it leaves both unset. Either way it posts completion through the
 * owning service with the original video path, and progress reports are ignored.
 */
package com.belriria.customerflow.service;

import com.belriria.customerflow.util.LogUtils;

import callback.FFmpegCallback;

/**
 * FFmpeg 截取尾帧监听
 */
class FFmpegEndListener implements FFmpegCallback {
    final FrameDecodeListener frameListener;
    final long duration;
    final String videoPath;

    FFmpegEndListener(FrameDecodeListener frameListener, long duration, String videoPath) {
        this.frameListener = frameListener;
        this.duration = duration;
        this.videoPath = videoPath;
    }

    @Override
    public void onSuccess(String target) {
        LogUtils.logDebug(TaskVideoDownloadService.TAG, "onFFmpegEnd--onSuccess-->");
        frameListener.bean.setEndPhotoPath(target);
        frameListener.bean.setDuration(duration / 1000);
        frameListener.service.notifyDownloadComplete(frameListener.bean, videoPath);
    }

    @Override
    public void onFailure() {
        LogUtils.logDebug(TaskVideoDownloadService.TAG, "onFFmpegEnd--onFailure-->");
        frameListener.service.notifyDownloadComplete(frameListener.bean, videoPath);
    }

    @Override
    public void onProgress(float progress) {
    }
}
