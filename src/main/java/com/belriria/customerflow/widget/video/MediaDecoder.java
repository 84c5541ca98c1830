package com.belriria.customerflow.widget.video;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.belriria.customerflow.util.LogUtils;

/**
 * Reads the first frame, and in decode mode 1 also the last frame, of a video file with
 * MediaMetadataRetriever and hands them to the listener. Durations are in microseconds.
 */
public class MediaDecoder {

    private static final String TAG = MediaDecoder.class.getSimpleName();

    /**
     * Step back from the end between two tries at the last frame: 1 s.
     */
    private static final long END_FRAME_STEP_US = 1000 * 1000L;

    private int decodeMode;
    private String dataSource;
    private OnMediaDecoderListener listener;

    private static class InstanceHolder {
        private static final MediaDecoder INSTANCE = new MediaDecoder();
    }

    public static MediaDecoder getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private MediaDecoder() {
    }

    /**
     * 1: first and last frame; any other mode: first frame only.
     */
    public MediaDecoder setDecodeMode(int decodeMode) {
        this.decodeMode = decodeMode;
        return this;
    }

    public MediaDecoder setDataSource(String dataSource) {
        this.dataSource = dataSource;
        return this;
    }

    public MediaDecoder setListener(OnMediaDecoderListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Decodes on the calling thread. In mode 1 the last frame is looked for at the end of the
     * video and then up to endFrameTries - 1 more times, each 1 s earlier. Both frames found give
     * onDecodeFrame(start, end, duration); with the first frame only, onDecodeFrame(start) is
     * followed by onFFmpegEnd so the caller can take the last frame another way; no first frame
     * gives onDecodeFail.
     */
    public synchronized void start(int endFrameTries) {
        OnMediaDecoderListener l = listener;
        MediaMetadataRetriever retriever = null;
        Bitmap startBitmap = null;
        Bitmap endBitmap = null;
        long durationUs = 0;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(dataSource);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            durationUs = Long.parseLong(duration) * 1000;
            startBitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            if (startBitmap != null && decodeMode == 1) {
                for (int i = 0; i < endFrameTries && endBitmap == null; i++) {
                    long timeUs = durationUs - i * END_FRAME_STEP_US;
                    if (timeUs < 0) {
                        break;
                    }
                    endBitmap = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_PREVIOUS_SYNC);
                }
            }
        } catch (Exception e) {
            LogUtils.logError(TAG, "decode error---->" + e.getMessage());
        } finally {
            try {
                if (retriever != null) retriever.release();
            } catch (Exception ex) {
                // ignore
            }
        }
        if (l == null) {
            return;
        }
        if (startBitmap == null) {
            l.onDecodeFail();
        } else if (decodeMode != 1) {
            l.onDecodeFrame(startBitmap);
        } else if (endBitmap != null) {
            l.onDecodeFrame(startBitmap, endBitmap, durationUs);
        } else {
            l.onDecodeFrame(startBitmap);
            l.onFFmpegEnd(dataSource, durationUs);
        }
    }

    public interface OnMediaDecoderListener {
        void onDecodeFrame(Bitmap bitmap);

        void onDecodeFrame(Bitmap startBitmap, Bitmap endBitmap, long duration);

        void onDecodeFail();

        void onFFmpegEnd(String videoPath, long duration);
    }
}
