// Stand-in for the Wi-Fi camera maker's SDK: com.utils.LogUtils, its logger.
package com.utils;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    public static void debugInfo(String tag, String msg) {
        Log.d(tag, msg);
    }
}
