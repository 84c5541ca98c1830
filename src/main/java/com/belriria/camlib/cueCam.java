/*
 * Wraps a native library that is loaded when the class initializes, and each public method passes
 * its input on to a native method. start reports success only when the native start returns
 * SUCCESS. setCallback keeps a listener in statusCallBack and tells the native side whether one is
 * set. stop clears that listener. The private on* methods pass their arguments to the listener and
 * do nothing when none is registered.
 */
package com.belriria.camlib;

import android.content.res.AssetManager;
import android.media.Image;
import android.util.Size;
import android.view.SurfaceHolder;

import java.nio.ByteBuffer;

public class cueCam {
    public static final int ERROR_CAPABILITY_UNSUPPORT = -4;
    public static final int ERROR_INIT_FAIL = -1;
    public static final int ERROR_LOGIN_FAIL = -2;
    public static final int ERROR_OPEN_FAIL = -5;
    public static final int ERROR_PREVIEW_FAIL = -6;
    public static final int ERROR_STATE_ILLEGAL = -3;
    public static final int MINIMUM_PREVIEW_SIZE = 320;
    /**
     * Zero is the only value start treats as success; the error codes above are all negative.
     */
    public static final int SUCCESS = 0;
    private static final String TAG = "libcueCam1";
    Size mPreviewSize;
    /**
     * The relay methods read this listener. setCallback sets it and stop clears it, and each relay
     * reads the field only once per call.
     */
    IStatusCallBack statusCallBack;

    /**
     * Takes the values that img2native extracts, in this order: width, height, format, the four
     * crop edges, then buffer, row stride, pixel stride and capacity for each of three planes.
     */
    private final native void native_sendImage(int i, int i2, int i3, int i4, int i5, int i6, int i7, ByteBuffer byteBuffer, int i8, int i9, int i10, ByteBuffer byteBuffer2, int i11, int i12, int i13, ByteBuffer byteBuffer3, int i14, int i15, int i16);

    private final native void native_set_callback(int i);

    private final native int native_setSurface(Object obj);

    private final native int native_start(AssetManager assetManager, int i);

    private final native int native_stop();

    private final native void native_clear();

    private final native void native_clear_flow();

    private final native void native_clear_region();

    private final native void native_setCountArea(int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8);

    private final native void native_setHeight(int i, int i2);

    private final native void native_setLines(int[][] iArr);

    private final native void native_setMinRect(int i, int i2);

    private final native void native_set_draw(boolean z);

    private final native void native_set_reportCntHasBMP(boolean z);

    /**
     * Always passes 0 as the second argument. Any nonzero native result, including every negative
     * error code, becomes false, so the specific code is not returned.
     */
    public boolean start(AssetManager assetManager) {
        return native_start(assetManager, 0) == 0;
    }

    public void stop() {
        // The native stop runs while statusCallBack is still set. After it, every relay call is a
        // no-op until setCallback is called again.
        native_stop();
        this.statusCallBack = null;
    }

    public void clear() {
        native_clear();
    }

    public void clear_flow() {
        native_clear_flow();
    }

    public void clear_region() {
        native_clear_region();
    }

    public void setHeight(int i, int i2) {
        native_setHeight(i, i2);
    }

    /**
     * Needs an Image with at least three planes, as a YUV_420_888 frame has; with fewer, planes[1]
     * or planes[2] throws ArrayIndexOutOfBoundsException.
     */
    public void img2native(Image image) {
        Image.Plane[] planes = image.getPlanes();
        Image.Plane plane = planes[0];
        Image.Plane plane2 = planes[1];
        Image.Plane plane3 = planes[2];
        // The crop rect goes in top, left, bottom, right order, not in Rect field order. Each
        // plane's size is sent as buffer capacity, not as remaining bytes.
        native_sendImage(image.getWidth(), image.getHeight(), image.getFormat(), image.getCropRect().top, image.getCropRect().left, image.getCropRect().bottom, image.getCropRect().right, plane.getBuffer(), plane.getRowStride(), plane.getPixelStride(), plane.getBuffer().capacity(), plane2.getBuffer(), plane2.getRowStride(), plane2.getPixelStride(), plane2.getBuffer().capacity(), plane3.getBuffer(), plane3.getRowStride(), plane3.getPixelStride(), plane3.getBuffer().capacity());
    }

    public void setMinRect(int i, int i2) {
        native_setMinRect(i, i2);
    }

    public void setLines(int[][] iArr) {
        native_setLines(iArr);
    }

    public void setSurface(SurfaceHolder surfaceHolder) {
        // A null holder clears the native surface instead of throwing, and the native return code
        // is ignored in both branches.
        if (surfaceHolder != null) {
            native_setSurface(surfaceHolder.getSurface());
        } else {
            native_setSurface(null);
        }
    }

    public void setCallback(IStatusCallBack iStatusCallBack) {
        this.statusCallBack = iStatusCallBack;
        // The native side only learns whether a listener exists: 1 when set, 0 when null.
        native_set_callback(iStatusCallBack == null ? 0 : 1);
    }

    public void setDraw(boolean z) {
        native_set_draw(z);
    }

    public void setReportCntWithBitMap(boolean z) {
        native_set_reportCntHasBMP(z);
    }

    private void onAIFPS(float f, int i, int i2, int i3) {
        // The field is copied to a local before the null check, as in the other relay methods. A
        // concurrent stop or setCallback(null) therefore cannot null it between the check and the
        // call.
        IStatusCallBack iStatusCallBack = this.statusCallBack;
        if (iStatusCallBack != null) {
            iStatusCallBack.onAIFPS(f, i, i2, i3);
        }
    }

    private void onFlow(int[][] iArr, int[][] iArr2) {
        IStatusCallBack iStatusCallBack = this.statusCallBack;
        if (iStatusCallBack != null) {
            iStatusCallBack.onFlow(iArr, iArr2);
        }
    }

    private void onPersonFound(int i, int i2, long j, int i3, int i4, int i5, int i6, long j2, int i7, int i8, int i9, int i10) {
        IStatusCallBack iStatusCallBack = this.statusCallBack;
        if (iStatusCallBack != null) {
            iStatusCallBack.onPersonFound(i, i2, j, i3, i4, i5, i6, j2, i7, i8, i9, i10);
        }
    }

    private void onPersonInArea(int i) {
        IStatusCallBack iStatusCallBack = this.statusCallBack;
        if (iStatusCallBack != null) {
            iStatusCallBack.onPersonInArea(i);
        }
    }

    /**
     * Passes four corner points as x,y pairs in argument order.
     */
    public void setCountArea(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4) {
        native_setCountArea(x1, y1, x2, y2, x3, y3, x4, y4);
    }

    static {
        // Loads libcueCam.so when the class initializes. If the library cannot be loaded, first
        // use of the class fails with UnsatisfiedLinkError before any native method runs.
        System.loadLibrary("cueCam");
    }
}
