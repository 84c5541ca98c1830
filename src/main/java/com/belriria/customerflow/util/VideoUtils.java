/*
 * Reads video metadata through MediaMetadataRetriever: frame size and rotation, MIME type, or a
 * single frame saved to a file. Every method opens a new retriever and releases it in finally, and
 * getVideoInfo is synchronized so its callers run one at a time. getVideoInfo reports a size that
 * is upright after rotation and marks the video valid only for the rotation cases it recognises.
 */
package com.belriria.customerflow.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import callback.FFmpegCallback;

import com.utils.BitmapUtils;

public class VideoUtils {

    public synchronized static model.CropArea getVideoInfo(String url) {
        model.CropArea VideoInfo = new model.CropArea();
        MediaMetadataRetriever retriever = null;
        boolean valid = false;
        try {

            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(url);
            String orientation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);

            LogUtils.logError("TAG", "width--->" + width + "-----height--->" + height + "---orientation--->" + orientation);
            // Missing metadata makes parseLong throw; the catch then leaves valid false, with
            // width and height unset.
            long videoWidth = Long.parseLong(width);
            long videoHeight = Long.parseLong(height);
            VideoInfo.setWidth(videoWidth);
            VideoInfo.setHeight(videoHeight);
            // Landscape or square sizes are valid only at rotation 0 or 180, e.g. 1920×1080 at 0;
            // a 1920×1080 reported at 90 keeps its size but is invalid.
            if (videoWidth >= videoHeight) {
                if (TextUtils.equals("0", orientation) || TextUtils.equals("180", orientation)) {
                    valid = true;
                }
            } else {
                // For example, 720×1280 at rotation 90 is stored as 1280×720 and valid; a portrait
                // size at rotation 0 stays invalid.
                if (TextUtils.equals("90", orientation) || TextUtils.equals("270", orientation)) {
                    // rotated portrait video: swap width and height
                    VideoInfo.setWidth(videoHeight);
                    VideoInfo.setHeight(videoWidth);
                    valid = true;
                }
            }
        } catch (Exception e) {
        } finally {
            try {
                if (retriever != null) retriever.release();
            } catch (Exception ex) {
                // ignore
            }
        }
        // Set after release, so a failed read still returns an object, marked invalid.
        VideoInfo.setValid(valid);
        return VideoInfo;
    }

    public static boolean isMp4Video(String url) {
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(url);
            String mime = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);

            // Only a MIME type beginning with video/mp4 counts; the finally releases the retriever
            // even on this early return.
            return mime != null && mime.startsWith("video/mp4");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (retriever != null) {
                    retriever.release();
                }
            } catch (Exception ignored) {
            }
        }
        // Reached only after an exception.
        return false;
    }

    /**
     * Saves the frame closest to timeSeconds of the video as a JPEG at target, then tells the
     * callback on the calling thread: onSuccess(target) once the file is written, onFailure when
     * the video cannot be read or has no frame there.
     */
    public static void extractFrame(String videoPath, String target, float timeSeconds, FFmpegCallback callback) {
        MediaMetadataRetriever retriever = null;
        boolean saved = false;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);
            // Seconds become microseconds, e.g. 1.5 gives 1500000.
            Bitmap frame = retriever.getFrameAtTime((long) (timeSeconds * 1000 * 1000), MediaMetadataRetriever.OPTION_CLOSEST);
            saved = BitmapUtils.saveBitmapToFile(frame, target);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (retriever != null) retriever.release();
            } catch (Exception ex) {
                // ignore
            }
        }
        // The callback runs after release and outside the try, so its own exceptions reach the
        // caller.
        if (saved) {
            callback.onSuccess(target);
        } else {
            callback.onFailure();
        }
    }

}
