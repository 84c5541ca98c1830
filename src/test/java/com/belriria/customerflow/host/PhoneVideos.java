package com.belriria.customerflow.host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.util.ReflectionHelpers;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone's videos and media framework. The gallery: videos on the shared storage, listed by
 * the MediaStore as Android lists them. Each video the host writes (a gallery video, a recorded
 * clip) is an MP4 header: the movie header holds its length, the video track's header its size
 * and rotation. The media framework reads any such MP4 (the shadows below, which
 * robolectric.properties registers): the retriever gives its size, rotation, length and a grey
 * frame at any time in it; the extractor gives an H.264 track of that length, one key frame a
 * second at 25 frames a second, which the decoder hands on as frames; the muxer writes a file of
 * the length of the samples it was given. The player plays any MP4 for the length its header
 * gives. The recorder (Recorder) writes the clip it recorded.
 */
public final class PhoneVideos {
    private static final List<Object[]> rows = new ArrayList<>();
    private static boolean installed;

    private PhoneVideos() {
    }

    /** Sets up the phone's MediaStore, its H.264 decoder and its player; adding a video does it too. */
    public static void install() {
        if (installed) {
            return;
        }
        installed = true;
        MediaFormat decodes = new MediaFormat();
        decodes.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_AVC);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("host.avc.decoder")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(decodes)
                        .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible})
                        .build())
                .build());
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_VIDEO_AVC, new ShadowMediaCodec.CodecConfig(1024, 1024,
                (in, out) -> out.put(in)));
        Robolectric.setupContentProvider(Store.class, MediaStore.AUTHORITY);
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            long durationMs = durationMs(ReflectionHelpers.getField(source, "dataSource"));
            if (durationMs < 0) {
                return null;
            }
            // The first frame shows as playback starts (events fire only after position 0).
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo((int) durationMs, 0);
            info.scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            return info;
        });
    }

    /** Puts a landscape MP4 of the given length into the phone's camera folder. */
    public static String add(String name, int width, int height, long durationMs, long takenAt) throws IOException {
        install();
        File video = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera"), name);
        write(video, width, height, 0, durationMs);
        String path = video.getAbsolutePath();
        rows.add(new Object[]{path, takenAt, takenAt / 1000});
        return path;
    }

    /** Writes an MP4 header of this size, rotation and length: the movie header and the video track's header. */
    static void write(File video, int width, int height, int rotation, long durationMs) throws IOException {
        video.getParentFile().mkdirs();
        int cos = rotation == 0 ? 0x10000 : rotation == 180 ? -0x10000 : 0;
        int sin = rotation == 90 ? 0x10000 : rotation == 270 ? -0x10000 : 0;
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(video))) {
            out.writeInt(16);
            out.writeBytes("ftypmp42");
            out.writeInt(0);
            out.writeInt(8 + 108 + 8 + 92);
            out.writeBytes("moov");
            // The movie header (mvhd, version 0): time scale 1000 a second, so the length in ms.
            out.writeInt(108);
            out.writeBytes("mvhd");
            out.write(new byte[12]);
            out.writeInt(1000);
            out.writeInt((int) durationMs);
            out.writeInt(0x10000);
            out.writeShort(0x100);
            out.write(new byte[10]);
            for (int m : new int[]{0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000}) {
                out.writeInt(m);
            }
            out.write(new byte[24]);
            out.writeInt(2);
            // The video track's header (tkhd, version 0): its rotation matrix and its size.
            out.writeInt(8 + 92);
            out.writeBytes("trak");
            out.writeInt(92);
            out.writeBytes("tkhd");
            out.writeInt(3);
            out.write(new byte[8]);
            out.writeInt(1);
            out.write(new byte[4]);
            out.writeInt((int) durationMs);
            out.write(new byte[16]);
            for (int m : new int[]{cos, sin, 0, -sin, cos, 0, 0, 0, 0x40000000}) {
                out.writeInt(m);
            }
            out.writeInt(width << 16);
            out.writeInt(height << 16);
        }
    }

    /** The length in ms of the MP4 at path, from its movie header (moov/mvhd); -1 if it has none. */
    static long durationMs(String path) {
        long[] header = header(path);
        return header == null ? -1 : header[0];
    }

    /**
     * What the header of the MP4 at path says: {length in ms, width, height, rotation} from the
     * movie header and the first video track's header (moov/trak/tkhd); null if it has none.
     */
    static long[] header(String path) {
        long durationMs = -1;
        try (RandomAccessFile in = new RandomAccessFile(path, "r")) {
            long end = in.length();
            for (long at = 0; at + 8 <= end; ) {
                in.seek(at);
                long size = in.readInt() & 0xffffffffL;
                byte[] type = new byte[4];
                in.readFully(type);
                long header = 8;
                if (size == 1) {
                    size = in.readLong();
                    header = 16;
                } else if (size == 0) {
                    size = end - at;
                }
                String name = new String(type, StandardCharsets.US_ASCII);
                if (name.equals("moov")) {
                    end = at + size;
                    at += header;
                } else if (name.equals("trak")) {
                    at += header;
                } else if (name.equals("mvhd")) {
                    int version = in.read();
                    in.skipBytes(version == 1 ? 19 : 11);
                    long scale = in.readInt() & 0xffffffffL;
                    long duration = version == 1 ? in.readLong() : in.readInt() & 0xffffffffL;
                    durationMs = scale == 0 ? -1 : duration * 1000 / scale;
                    at += size;
                } else if (name.equals("tkhd")) {
                    int version = in.read();
                    in.skipBytes(3 + (version == 1 ? 32 : 20) + 16);
                    int cos = in.readInt();
                    int sin = in.readInt();
                    in.skipBytes(7 * 4);
                    long width = in.readInt() >>> 16;
                    long height = in.readInt() >>> 16;
                    if (width > 0 && durationMs >= 0) {
                        return new long[]{durationMs, width, height, cos > 0 ? 0 : cos < 0 ? 180 : sin > 0 ? 90 : 270};
                    }
                    at += size;
                } else if (size < header) {
                    return null;
                } else {
                    at += size;
                }
            }
        } catch (IOException notReadable) {
            // no such file, or cut short
        }
        return null;
    }

    /** Forgets the videos of the last test; a new test has a new phone. */
    public static void clear() {
        rows.clear();
        installed = false;
    }

    /** The media retriever: what the header of an MP4 says, and a grey frame at any time in it. */
    @Implements(MediaMetadataRetriever.class)
    public static class Retriever extends ShadowMediaMetadataRetriever {
        private long[] header;

        @Implementation
        @Override
        protected void setDataSource(String path) {
            super.setDataSource(path);
            header = header(path);
        }

        @Implementation
        @Override
        protected String extractMetadata(int key) {
            if (header == null) {
                return super.extractMetadata(key);
            }
            switch (key) {
                case MediaMetadataRetriever.METADATA_KEY_MIMETYPE:
                    return "video/mp4";
                case MediaMetadataRetriever.METADATA_KEY_DURATION:
                    return String.valueOf(header[0]);
                case MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH:
                    return String.valueOf(header[1]);
                case MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT:
                    return String.valueOf(header[2]);
                case MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION:
                    return String.valueOf(header[3]);
                default:
                    return null;
            }
        }

        /** A grey picture, upright as the retriever returns frames; null after the end. */
        @Implementation
        @Override
        protected Bitmap getFrameAtTime(long timeUs, int option) {
            if (header == null || timeUs > header[0] * 1000) {
                return super.getFrameAtTime(timeUs, option);
            }
            boolean upright = header[3] % 180 == 0;
            Bitmap frame = Bitmap.createBitmap((int) (upright ? header[1] : header[2]),
                    (int) (upright ? header[2] : header[1]), Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.GRAY);
            return frame;
        }
    }

    /** The media extractor: an MP4's one video track, a key frame of SAMPLE_BYTES each second. */
    @Implements(MediaExtractor.class)
    public static class Extractor extends ShadowMediaExtractor {
        private static final int SAMPLE_BYTES = 1024;
        private long[] header;
        private boolean selected;
        private long sampleUs;

        @Implementation
        @Override
        protected void setDataSource(String path) {
            header = header(path);
            if (header == null) {
                super.setDataSource(path);
            }
        }

        @Implementation
        @Override
        protected int getTrackCount() {
            return header == null ? super.getTrackCount() : 1;
        }

        @Implementation
        @Override
        protected MediaFormat getTrackFormat(int index) {
            if (header == null) {
                return super.getTrackFormat(index);
            }
            MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, (int) header[1], (int) header[2]);
            format.setLong(MediaFormat.KEY_DURATION, header[0] * 1000);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, 25);
            format.setInteger(MediaFormat.KEY_ROTATION, (int) header[3]);
            return format;
        }

        @Implementation
        @Override
        protected void selectTrack(int index) {
            if (header == null) {
                super.selectTrack(index);
            }
            selected = true;
        }

        @Implementation
        @Override
        protected int readSampleData(ByteBuffer buffer, int offset) {
            if (header == null) {
                return super.readSampleData(buffer, offset);
            }
            if (getSampleTrackIndex() < 0) {
                return -1;
            }
            int size = Math.min(SAMPLE_BYTES, buffer.capacity() - offset);
            buffer.clear();
            buffer.position(offset);
            buffer.put(new byte[size]);
            buffer.position(offset);
            buffer.limit(offset + size);
            return size;
        }

        @Implementation
        @Override
        protected boolean advance() {
            if (header == null) {
                return super.advance();
            }
            sampleUs += 1_000_000;
            return getSampleTrackIndex() == 0;
        }

        @Implementation
        @Override
        protected int getSampleTrackIndex() {
            if (header == null) {
                return super.getSampleTrackIndex();
            }
            return selected && sampleUs < header[0] * 1000 ? 0 : -1;
        }

        @Implementation
        protected long getSampleTime() {
            return header != null && getSampleTrackIndex() == 0 ? sampleUs : -1;
        }

        @Implementation
        protected int getSampleFlags() {
            return MediaExtractor.SAMPLE_FLAG_SYNC;
        }
    }

    /**
     * The media muxer: stopping writes an MP4 header of the first track's size whose length runs
     * to the end of the last sample, which lasts as long as the one before it.
     */
    @Implements(MediaMuxer.class)
    public static class Muxer {
        private String path;
        private final List<MediaFormat> formats = new ArrayList<>();
        private long lastUs = -1;
        private long stepUs;

        @Implementation
        protected void __constructor__(String path, int format) {
            this.path = path;
        }

        @Implementation
        protected int addTrack(MediaFormat format) {
            formats.add(format);
            return formats.size() - 1;
        }

        @Implementation
        protected void start() {
        }

        @Implementation
        protected void writeSampleData(int trackIndex, ByteBuffer data, MediaCodec.BufferInfo info) {
            if (info.presentationTimeUs > lastUs) {
                stepUs = lastUs < 0 ? 0 : info.presentationTimeUs - lastUs;
                lastUs = info.presentationTimeUs;
            }
        }

        @Implementation
        protected void stop() {
            MediaFormat video = formats.get(0);
            try {
                write(new File(path), video.getInteger(MediaFormat.KEY_WIDTH), video.getInteger(MediaFormat.KEY_HEIGHT), 0,
                        (lastUs + stepUs) / 1000);
            } catch (IOException e) {
                throw new IllegalStateException("merged video not written", e);
            }
        }

        @Implementation
        protected void release() {
        }
    }

    /**
     * The phone's recorder: stopping writes the clip recorded since the start to the file the app
     * named, at the size and rotation the app set.
     */
    @Implements(MediaRecorder.class)
    public static class Recorder extends ShadowMediaRecorder {
        private long startedAt;
        private int rotation;

        @Implementation
        protected void setOrientationHint(int degrees) {
            rotation = degrees;
        }

        @Implementation
        @Override
        protected void start() {
            super.start();
            startedAt = System.currentTimeMillis();
        }

        @Implementation
        @Override
        protected void stop() {
            super.stop();
            try {
                write(new File(getOutputPath()), getVideoWidth(), getVideoHeight(), rotation,
                        System.currentTimeMillis() - startedAt);
            } catch (IOException e) {
                throw new IllegalStateException("recording not written", e);
            }
        }
    }

    /** The MediaStore's files table: path, date taken and date modified of each video. */
    public static class Store extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Files.FileColumns.DATA,
                    MediaStore.Images.ImageColumns.DATE_TAKEN, MediaStore.Files.FileColumns.DATE_MODIFIED});
            for (Object[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
