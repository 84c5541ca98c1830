package com.belriria.customerflow.host;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.impl.CameraCaptureSessionImpl;
import android.hardware.camera2.params.HighSpeedVideoConfiguration;
import android.hardware.camera2.params.StreamConfiguration;
import android.hardware.camera2.params.StreamConfigurationDuration;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Handler;
import android.view.Surface;
import android.view.TextureView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The host's camera: a back camera registered with Robolectric's camera service, whose capture
 * sessions deliver a frame to every surface of a repeating request, and the texture a real
 * window would give the preview view. Tests and the start command (AppHost) share it.
 */
public final class HostCamera {
    private static final AtomicInteger framesSent = new AtomicInteger();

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

    /** Gives the preview view its texture, as the window does once the view is drawn. */
    public static void showPreview(TextureView view) {
        SurfaceTexture texture = new SurfaceTexture(0);
        view.setSurfaceTexture(texture);
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, view.getWidth(), view.getHeight());
    }

    /** A capture session that sends one frame to each target of a repeating request. */
    @Implements(CameraCaptureSessionImpl.class)
    public static class FrameSession extends ShadowCameraCaptureSessionImpl {
        @Implementation
        @Override
        protected int setRepeatingRequest(CaptureRequest request, CameraCaptureSession.CaptureCallback callback,
                                          Handler handler) {
            for (Surface surface : request.getTargets()) {
                try {
                    Canvas canvas = surface.lockCanvas(null);
                    surface.unlockCanvasAndPost(canvas);
                    framesSent.incrementAndGet();
                } catch (RuntimeException notAReader) {
                    // the preview texture's surface takes no frame here
                }
            }
            return 1;
        }
    }
}
