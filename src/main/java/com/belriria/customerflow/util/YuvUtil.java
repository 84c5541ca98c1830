package com.belriria.customerflow.util;

/**
 * Packs the three planes of a camera YUV_420_888 image into an NV21 buffer: the Y plane, then V
 * and U interleaved. width is the Y row stride, so padded rows keep their place; nv21 must hold
 * width * height * 3 / 2 bytes.
 */
public class YuvUtil {

    /**
     * Chroma planes with pixel stride 2 (U and V each about half the Y size): every second byte of
     * a plane is a sample, laid out row by row at the same stride as NV21's chroma rows.
     */
    public static void yuv422ToNv21(byte[] y, byte[] u, byte[] v, byte[] nv21, int width, int height) {
        System.arraycopy(y, 0, nv21, 0, y.length);
        int offset = width * height;
        for (int i = 0; i + 1 < nv21.length - offset && i < u.length && i < v.length; i += 2) {
            nv21[offset + i] = v[i];
            nv21[offset + i + 1] = u[i];
        }
    }

    /**
     * Planar chroma with pixel stride 1 (U and V each about a quarter of the Y size): sample i of
     * each plane becomes pair i of the interleaved chroma.
     */
    public static void yuv420ToNv21(byte[] y, byte[] u, byte[] v, byte[] nv21, int width, int height) {
        System.arraycopy(y, 0, nv21, 0, y.length);
        int offset = width * height;
        for (int i = 0; 2 * i + 1 < nv21.length - offset && i < u.length && i < v.length; i++) {
            nv21[offset + 2 * i] = v[i];
            nv21[offset + 2 * i + 1] = u[i];
        }
    }
}
