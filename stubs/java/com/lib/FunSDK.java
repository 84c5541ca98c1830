// Stand-in for the Wi-Fi camera maker's SDK: FunSDK, the SDK's entry class (only its log call is used).
package com.lib;

import android.util.Log;

public final class FunSDK {

    private static final String TAG = "FunSDK";

    private FunSDK() {
    }

    public static void Log(String msg) {
        Log.i(TAG, msg);
    }
}
