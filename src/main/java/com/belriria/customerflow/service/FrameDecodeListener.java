/*
 * Receives MediaDecoder results for one downloaded video and turns them into start and end
 * thumbnails on the StatisticsBean before TaskVideoDownloadService.notifyDownloadComplete posts
 * completion. When the decoder delivers both frames, they are saved to photoFile and endFile and
 * completion follows at once. When the decoder fails, completion is posted without images.
 * onFFmpegEnd passes the end frame to FFmpeg through VideoUtils.extractFrame, and
 * FFmpegEndListener then posts completion.
 */
package com.belriria.customerflow.service;

import android.graphics.Bitmap;

import com.belriria.customerflow.model.bean.StatisticsBean;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.util.VideoUtils;
import com.belriria.customerflow.widget.video.MediaDecoder;
import com.utils.BitmapUtils;

import java.io.File;

/**
 * 帧流解码监听
 */
class FrameDecodeListener implements MediaDecoder.OnMediaDecoderListener {
    final TaskVideoDownloadService service;
    final File photoFile;
    final StatisticsBean bean;
    final File endFile;
    final String videoPath;

    FrameDecodeListener(TaskVideoDownloadService service, File photoFile, StatisticsBean bean, File endFile, String videoPath) {
        this.service = service;
        this.photoFile = photoFile;
        this.bean = bean;
        this.endFile = endFile;
        this.videoPath = videoPath;
    }

    @Override
    public void onDecodeFrame(Bitmap bitmap) {
        LogUtils.logDebug(TaskVideoDownloadService.TAG, "onDecodeFrame--bitmap-->" + bitmap);
        BitmapUtils.saveBitmapToFile(bitmap, photoFile.getAbsolutePath());
        bean.setPhotoPath(photoFile.getAbsolutePath());
    }

    @Override
    public void onDecodeFrame(Bitmap startBitmap, Bitmap endBitmap, long duration) {
        LogUtils.logDebug(TaskVideoDownloadService.TAG, "onDecodeFrame--单位微秒---duration-->" + duration);
        LogUtils.logDebug(TaskVideoDownloadService.TAG, "onDecodeFrame--startBitmap-->" + startBitmap + "---endBitmap-->" + endBitmap);
        BitmapUtils.saveBitmapToFile(startBitmap, photoFile.getAbsolutePath());
        BitmapUtils.saveBitmapToFile(endBitmap, endFile.getAbsolutePath());
        bean.setPhotoPath(photoFile.getAbsolutePath());
        bean.setEndPhotoPath(endFile.getAbsolutePath());
        bean.setDuration(duration / 1000);
        service.notifyDownloadComplete(bean, videoPath);
    }

    @Override
    public void onDecodeFail() {
        LogUtils.logDebug(TaskVideoDownloadService.TAG, "onDecodeFail--获取视频首尾图失败-->");
        service.notifyDownloadComplete(bean, videoPath);
    }

    @Override
    public void onFFmpegEnd(String videoPath, long duration) {
        LogUtils.logDebug(TaskVideoDownloadService.TAG, "onFFmpegEnd--单位微秒---duration-->" + duration);
        // The seek time is duration divided by a million, so 5,000,000 gives 5.0; the extracted
        // image is written to endFile.
        VideoUtils.extractFrame(videoPath, endFile.getAbsolutePath(), duration / 1000f / 1000f, new FFmpegEndListener(this, duration, videoPath));
    }
}
