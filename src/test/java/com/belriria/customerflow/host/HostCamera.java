package com.belriria.customerflow.host;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.impl.CameraCaptureSessionImpl;
import android.hardware.camera2.params.HighSpeedVideoConfiguration;
import android.hardware.camera2.params.StreamConfiguration;
import android.hardware.camera2.params.StreamConfigurationDuration;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.util.ReflectionHelpers;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Map;
import java.util.Queue;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The host's camera: a back camera registered with Robolectric's camera service, whose capture
 * sessions deliver a YUV frame to every frame reader (ImageReader) of a repeating request. Tests
 * and the start command (AppHost) share it; they list FrameSession, Reader and Frame as shadows.
 */
public final class HostCamera {
    private static final AtomicInteger framesSent = new AtomicInteger();
    /** The frame readers the camera screen made, by the surface each gives the camera. */
    private static final Map<Surface, ImageReader> readers = Collections.synchronizedMap(new WeakHashMap<>());

    private HostCamera() {
    }

    /** How many frames the camera has sent since it was installed. */
    public static int framesSent() {
        return framesSent.get();
    }

    /** Registers a back camera of hardware level 3 with a 4x digital zoom. */
    public static void install(CameraManager manager) {
        framesSent.set(0);
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = shadowOf(characteristics);
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL,
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_3);
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        shadow.set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 4f);
        // One 1280x720 output for the preview (PRIVATE, 0x22) and for the AI's frames.
        StreamConfiguration[] outputs = {
                new StreamConfiguration(ImageFormat.PRIVATE, 1280, 720, false),
                new StreamConfiguration(ImageFormat.YUV_420_888, 1280, 720, false)};
        StreamConfigurationDuration[] frameTimes = {
                new StreamConfigurationDuration(ImageFormat.PRIVATE, 1280, 720, 33_333_333L),
                new StreamConfigurationDuration(ImageFormat.YUV_420_888, 1280, 720, 33_333_333L)};
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, new StreamConfigurationMap(
                outputs, frameTimes, new StreamConfigurationDuration[0],
                new StreamConfiguration[0], new StreamConfigurationDuration[0], new StreamConfigurationDuration[0],
                new StreamConfiguration[0], new StreamConfigurationDuration[0], new StreamConfigurationDuration[0],
                new StreamConfiguration[0], new StreamConfigurationDuration[0], new StreamConfigurationDuration[0],
                new StreamConfiguration[0], new StreamConfigurationDuration[0], new StreamConfigurationDuration[0],
                new HighSpeedVideoConfiguration[0], null, false, true));
        shadowOf(manager).addCamera("0", characteristics);
    }

    /** A capture session that sends one frame to each frame reader among the targets of a repeating request. */
    @Implements(CameraCaptureSessionImpl.class)
    public static class FrameSession extends ShadowCameraCaptureSessionImpl {
        @Implementation
        @Override
        protected int setRepeatingRequest(CaptureRequest request, CameraCaptureSession.CaptureCallback callback,
                                          Handler handler) {
            for (Surface surface : request.getTargets()) {
                // The preview texture and the recorder take frames the host does not draw.
                ImageReader reader = readers.get(surface);
                if (reader != null) {
                    Reader queue = Shadow.extract(reader);
                    queue.frames.add(frame(reader.getWidth(), reader.getHeight()));
                    ReflectionHelpers.callStaticMethod(ImageReader.class, "postEventFromNative",
                            ReflectionHelpers.ClassParameter.from(Object.class, new WeakReference<>(reader)));
                    framesSent.incrementAndGet();
                }
            }
            return 1;
        }
    }

    /** What is in front of the camera, as YUV 4:2:0 planes (Y, U, V): a grey ramp from left to right. */
    private static ByteBuffer[] frame(int width, int height) {
        ByteBuffer y = ByteBuffer.allocateDirect(width * height);
        for (int i = 0; i < width * height; i++) {
            y.put((byte) (16 + i % width * 219 / width));
        }
        ByteBuffer u = ByteBuffer.allocateDirect(width * height / 4);
        ByteBuffer v = ByteBuffer.allocateDirect(width * height / 4);
        for (int i = 0; i < width * height / 4; i++) {
            u.put((byte) 128);
            v.put((byte) 128);
        }
        return new ByteBuffer[]{(ByteBuffer) y.flip(), (ByteBuffer) u.flip(), (ByteBuffer) v.flip()};
    }

    /**
     * The phone's image queue behind an ImageReader, in place of the native one: the camera
     * writes YUV frames into it (Robolectric's native queue takes only a canvas's RGBA buffers,
     * and it has no ImageWriter), and each acquired image holds one frame.
     */
    @Implements(ImageReader.class)
    public static class Reader {
        @RealObject
        private ImageReader reader;
        private final Queue<ByteBuffer[]> frames = new ConcurrentLinkedQueue<>();

        @Implementation
        protected Surface nativeGetSurface() {
            Surface surface = new Surface();
            readers.put(surface, reader);
            return surface;
        }

        /** 0 when the image holds the next frame, 1 (no buffer) when none is queued. */
        @Implementation
        protected int nativeImageSetup(Image image) {
            ByteBuffer[] frame = frames.poll();
            if (frame == null) {
                return 1;
            }
            ((Frame) Shadow.extract(image)).planes = frame;
            ReflectionHelpers.setField(image, "mTimestamp", System.nanoTime());
            return 0;
        }
    }

    /** An image of the reader: its size and format are the reader's, its planes a camera frame's. */
    @Implements(className = "android.media.ImageReader$SurfaceImage")
    public static class Frame {
        @RealObject
        private Image image;
        private ByteBuffer[] planes;

        private ImageReader reader() {
            return ReflectionHelpers.getField(image, "this$0");
        }

        @Implementation
        protected int nativeGetFormat(int readerFormat) {
            return readerFormat;
        }

        @Implementation
        protected int nativeGetWidth() {
            return reader().getWidth();
        }

        @Implementation
        protected int nativeGetHeight() {
            return reader().getHeight();
        }

        /** The Y plane a full row per row of pixels, U and V a half row per two rows. */
        @Implementation
        protected Object nativeCreatePlanes(int count, int hardwareBufferFormat, long usage) throws Exception {
            Class<?> type = Class.forName("android.media.ImageReader$SurfaceImage$SurfacePlane");
            Object[] made = (Object[]) Array.newInstance(type, planes.length);
            for (int i = 0; i < planes.length; i++) {
                made[i] = ReflectionHelpers.callConstructor(type,
                        ReflectionHelpers.ClassParameter.from(image.getClass(), image),
                        ReflectionHelpers.ClassParameter.from(int.class, i == 0 ? image.getWidth() : image.getWidth() / 2),
                        ReflectionHelpers.ClassParameter.from(int.class, 1),
                        ReflectionHelpers.ClassParameter.from(ByteBuffer.class, planes[i]));
            }
            return made;
        }
    }
}
