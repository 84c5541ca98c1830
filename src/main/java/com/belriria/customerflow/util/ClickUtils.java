package com.belriria.customerflow.util;

/**
 * Debounces clicks with one process-wide timestamp: a click within 1000 ms of the last accepted
 * one is reported as fast and is not recorded.
 */
public class ClickUtils {
    private static long lastClickTime;

    public static boolean isFastClick() {
        long currentClickTime = System.currentTimeMillis();
        long elapsedTime = currentClickTime - lastClickTime;
        if (elapsedTime < 1000) {
            return true;
        }
        lastClickTime = currentClickTime;
        return false;
    }
}
