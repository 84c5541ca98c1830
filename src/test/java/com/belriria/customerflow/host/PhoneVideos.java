package com.belriria.customerflow.host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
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
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone's videos and media framework. The gallery: videos on the shared storage, listed by
 * the MediaStore as Android lists them. Each video the host writes (a gallery video, a recorded
 * clip) is an MP4 whose movie header holds its length, readable by the media framework (size,
 * rotation, length, a frame at each frame time) and decodable (an H.264 track and a decoder that
 * hands its samples on as frames). The player plays any MP4 for the length its header gives, so
 * also a copy the app downloaded. The recorder (Recorder, a shadow) writes the clip it recorded.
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

    /** Puts a landscape MP4 of the given length, at 25 frames a second, into the phone's camera folder. */
    public static String add(String name, int width, int height, long durationMs, long takenAt) throws IOException {
        install();
        File video = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera"), name);
        write(video, width, height, 0, durationMs, 25);
        String path = video.getAbsolutePath();
        rows.add(new Object[]{path, takenAt, takenAt / 1000});
        return path;
    }

    /** Writes an MP4 of this size, rotation, length and frame rate and lets the media framework read it. */
    static void write(File video, int width, int height, int rotation, long durationMs, int fps) throws IOException {
        video.getParentFile().mkdirs();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(video))) {
            out.writeInt(16);
            out.writeBytes("ftypmp42");
            out.writeInt(0);
            // The movie header (mvhd, version 0): time scale 1000 a second, so the length in ms.
            out.writeInt(8 + 108);
            out.writeBytes("moov");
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
        }
        String path = video.getAbsolutePath();
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_MIMETYPE, "video/mp4");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(width));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(height));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, String.valueOf(rotation));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        // One grey picture, upright as the retriever returns frames, at each frame time and at the end.
        Bitmap frame = rotation % 180 == 0 ? Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                : Bitmap.createBitmap(height, width, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GRAY);
        for (long us = 0; us < durationMs * 1000; us += 1_000_000 / fps) {
            ShadowMediaMetadataRetriever.addFrame(path, us, frame);
        }
        ShadowMediaMetadataRetriever.addFrame(path, durationMs * 1000, frame);
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        format.setLong(MediaFormat.KEY_DURATION, durationMs * 1000);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, fps);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), format, new byte[4096]);
    }

    /** The length in ms of the MP4 at path, from its movie header (moov/mvhd); -1 if it has none. */
    static long durationMs(String path) {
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
                } else if (name.equals("mvhd")) {
                    int version = in.read();
                    in.skipBytes(version == 1 ? 19 : 11);
                    long scale = in.readInt() & 0xffffffffL;
                    long duration = version == 1 ? in.readLong() : in.readInt() & 0xffffffffL;
                    return scale == 0 ? -1 : duration * 1000 / scale;
                } else if (size < header) {
                    return -1;
                } else {
                    at += size;
                }
            }
        } catch (IOException notReadable) {
            // no such file, or cut short
        }
        return -1;
    }

    /** Forgets the videos of the last test; a new test has a new phone. */
    public static void clear() {
        rows.clear();
        installed = false;
    }

    /**
     * The phone's recorder: stopping writes the clip recorded since the start to the file the app
     * named, at the size, rotation and frame rate the app set.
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
                        System.currentTimeMillis() - startedAt, getVideoFrameRate() > 0 ? getVideoFrameRate() : 30);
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
