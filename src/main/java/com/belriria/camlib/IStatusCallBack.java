/*
 * Listener for status reports as four methods taking raw numbers, integer matrices or a count.
 */
package com.belriria.camlib;

public interface IStatusCallBack {
    void onAIFPS(float f, int i, int i2, int i3);

    void onFlow(int[][] iArr, int[][] iArr2);

    void onPersonFound(int i, int i2, long j, int i3, int i4, int i5, int i6, long j2, int i7, int i8, int i9, int i10);

    void onPersonInArea(int i);
}
