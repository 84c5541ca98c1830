/*
 * Grabs one frame from a video, half a second in, returning null when the source cannot be opened
 * or decoded.
 */
package com.belriria.customerflow.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

public class VideoFrameUtils {
    public static Bitmap extractFrame(String url) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(url);
            long timeUs = 500_000L;
            // 500_000 µs is half a second; OPTION_CLOSEST asks for the nearest frame, not only a
            // sync frame.
            bitmap = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (retriever != null) retriever.release();
            } catch (Exception ex) {
                // ignore
            }
        }
        return bitmap;
    }

}
