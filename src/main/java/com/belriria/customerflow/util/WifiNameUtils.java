/*
 * Returns the current SSID without quotes when it starts with camera_, otherwise an empty string.
 */
package com.belriria.customerflow.util;

import android.Manifest;
import android.content.Context;

import com.blankj.utilcode.util.PermissionUtils;

public class WifiNameUtils {
    public static String getCameraWifiName(Context mContext) {
        String wifiName = "";
        // Without the location permissions the name is not read and "" is returned.
        if (!PermissionUtils.isGranted (Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return wifiName;
        }
        wifiName = NetworkUtils.getWifiSsid(mContext);
        // The prefix check includes the opening quote; for example "\"camera_01\"" becomes
        // camera_01.
        if (null != wifiName && wifiName.startsWith("\"camera_")) {
            wifiName = wifiName.replace("\"","").replace("\"", "");
        } else {
            wifiName = "";
        }
        return wifiName;
    }
}
