package com.belriria.customerflow.util;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * Starts the libraries that may run only once the user has accepted the privacy policy.
 */
public class SdkInitializer {

    public static void init(Context context, String channel) {
        Utils.init((Application) context.getApplicationContext());
        LogUtils.logInfo("SdkInitializer", "libraries started for channel " + channel);
    }
}
