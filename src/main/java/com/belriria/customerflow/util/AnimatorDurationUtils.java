/*
 * Reads and overwrites ValueAnimator's private static duration scale through reflection, so later
 * ValueAnimator durations are multiplied by 1 again. Every access goes through
 * getDurationScaleField, and failures are logged instead of thrown.
 */
package com.belriria.customerflow.util;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;

public class AnimatorDurationUtils {

    private static float getDurationScale() {
        try {
            Field field = getDurationScaleField();
            return field.getFloat(null);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError("ValueAnimatorUtil", "getDurationScale--->" + e.getMessage());
            // -1 marks a failed read, so resetDurationScaleIfZero never treats a failure as a zero
            // scale.
            return -1f;
        }
    }

    @NonNull
    private static Field getDurationScaleField() throws Exception {
        Field field = ValueAnimator.class.getDeclaredField("sDurationScale");
        field.setAccessible(true);
        return field;
    }


    public static void resetDurationScale() {
        try {
            Field field = getDurationScaleField();
            // A null target is valid here because the field is static.
            field.setFloat(null, 1f);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError("ValueAnimatorUtil", "resetDurationScale--->" + e.getMessage());
        }
    }

    @SuppressLint("SuspiciousIndentation")
    public static void resetDurationScaleIfZero() {
        // Logs only when the scale reads exactly 0, then resets it to 1 in every case.
        if (getDurationScale() == 0f) {
            LogUtils.logError("ValueAnimatorUtil", "getDurationScale--->" + getDurationScale());
        }
        resetDurationScale();
    }


}
