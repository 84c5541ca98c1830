package com.belriria.customerflow.util;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;

/**
 * Digital zoom of a camera2 capture: a zoom level z crops the sensor's active array to its
 * centred 1/z part through SCALER_CROP_REGION. Example: a 4000 x 3000 array at 2.0x crops to
 * (1000, 750, 3000, 2250).
 */
public class ZoomHelper {

    /**
     * False when the camera's maximum digital zoom is 1 or it reports no active array size; then
     * applyZoom leaves the request alone.
     */
    public final boolean zoomSupported;

    private final Rect activeArray;
    private final float maxZoom;

    public ZoomHelper(CameraCharacteristics characteristics, Float maxZoom) {
        this.activeArray = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        this.maxZoom = maxZoom;
        this.zoomSupported = activeArray != null && maxZoom > 1f;
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    /**
     * Sets the crop region for the zoom level on the builder; the caller rebuilds the repeating
     * request. Levels below 1 are taken as 1 and levels above the maximum as the maximum.
     */
    public void applyZoom(CaptureRequest.Builder builder, float zoomLevel) {
        if (!zoomSupported) {
            return;
        }
        float zoom = Math.max(1f, Math.min(zoomLevel, maxZoom));
        int cropWidth = (int) (activeArray.width() / zoom);
        int cropHeight = (int) (activeArray.height() / zoom);
        int left = activeArray.left + (activeArray.width() - cropWidth) / 2;
        int top = activeArray.top + (activeArray.height() - cropHeight) / 2;
        builder.set(CaptureRequest.SCALER_CROP_REGION, new Rect(left, top, left + cropWidth, top + cropHeight));
    }
}
