// Stand-in for the carrier one-key login SDK: its logger.
package com.rich.oauth.util;

import android.util.Log;

public final class RichLogUtil {

    private RichLogUtil() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
