// Stand-in for EpMedia's EpEditor: merges videos without re-encoding. A single input is copied as
// it is; several inputs have their samples copied one after the other into an MPEG-4 output with
// MediaExtractor and MediaMuxer, so they must share their track formats. Runs on the calling thread.
package VideoHandle;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.List;

public class EpEditor {

    public static class OutputOption {
        String outPath;

        public OutputOption(String outPath) {
            this.outPath = outPath;
        }
    }

    public static void mergeByLc(Context context, List<EpVideo> epVideos, OutputOption outputOption,
                                 OnEditorListener onEditorListener) {
        try {
            if (epVideos.size() == 1) {
                copy(epVideos.get(0).getVideoPath(), outputOption.outPath);
                onEditorListener.onProgress(1f);
            } else {
                mux(epVideos, outputOption.outPath, onEditorListener);
            }
        } catch (Exception | UnsatisfiedLinkError e) {
            onEditorListener.onFailure();
            return;
        }
        onEditorListener.onSuccess();
    }

    private static void copy(String from, String to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    /**
     * The first input decides the output tracks. Each later input's samples are shifted by the
     * durations of the inputs before it.
     */
    private static void mux(List<EpVideo> epVideos, String outPath, OnEditorListener listener) throws IOException {
        MediaMuxer muxer = new MediaMuxer(outPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        try {
            int[] muxerTracks = null;
            ByteBuffer buffer = ByteBuffer.allocate(2 * 1024 * 1024);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            long offsetUs = 0;
            for (int v = 0; v < epVideos.size(); v++) {
                MediaExtractor extractor = new MediaExtractor();
                try {
                    extractor.setDataSource(epVideos.get(v).getVideoPath());
                    if (muxerTracks == null) {
                        muxerTracks = new int[extractor.getTrackCount()];
                        for (int t = 0; t < muxerTracks.length; t++) {
                            muxerTracks[t] = muxer.addTrack(extractor.getTrackFormat(t));
                        }
                        muxer.start();
                    }
                    long durationUs = 0;
                    for (int t = 0; t < extractor.getTrackCount() && t < muxerTracks.length; t++) {
                        extractor.selectTrack(t);
                        MediaFormat format = extractor.getTrackFormat(t);
                        if (format.containsKey(MediaFormat.KEY_DURATION)) {
                            durationUs = Math.max(durationUs, format.getLong(MediaFormat.KEY_DURATION));
                        }
                    }
                    long lastUs = 0;
                    while ((info.size = extractor.readSampleData(buffer, 0)) >= 0) {
                        info.offset = 0;
                        info.presentationTimeUs = offsetUs + extractor.getSampleTime();
                        info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                                ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                        muxer.writeSampleData(muxerTracks[extractor.getSampleTrackIndex()], buffer, info);
                        lastUs = Math.max(lastUs, extractor.getSampleTime());
                        extractor.advance();
                    }
                    offsetUs += Math.max(durationUs, lastUs + 1);
                } finally {
                    extractor.release();
                }
                listener.onProgress((v + 1f) / epVideos.size());
            }
            muxer.stop();
        } finally {
            muxer.release();
        }
    }
}
