package com.belriria.customerflow.util;

import android.widget.Toast;

import com.belriria.customerflow.App;

/**
 * Toasts on the application context, shown on the main thread whichever thread asks.
 */
public class ToastUtils {

    public static void show(String message) {
        makeToast(message, Toast.LENGTH_SHORT);
    }

    public static void showLong(String message) {
        makeToast(message, Toast.LENGTH_LONG);
    }

    private static void makeToast(String message, int duration) {
        ThreadUtils.getInstance().runOnUiThread(() -> Toast.makeText(App.getContext(), message, duration).show());
    }
}
