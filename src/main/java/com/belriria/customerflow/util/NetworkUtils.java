/*
 * Network state queries for the camera Wi-Fi flow, built on ConnectivityManager and WifiManager.
 * Connection checks read the active network, the SSID comes from the Wi-Fi connection info, and
 * isInternetAvailable combines a connection check with WifiNameUtils to tell an ordinary network
 * from a camera network.
 */
package com.belriria.customerflow.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.text.TextUtils;

public class NetworkUtils {

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no active network, which the callers treat as not connected.
        return cm.getActiveNetworkInfo();
    }

    public static String getWifiSsid(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return "";
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null) {
            return  "";
        }
        // The SSID is passed on as the system reports it, quotes included; WifiNameUtils strips
        // them.
        return  wifiInfo.getSSID();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo ni = getActiveNetworkInfo(context);
        return ni != null && ni.isConnected();
    }

    /**
     * True when the active network is a connected Wi-Fi.
     */
    public static boolean isWifiConnected(Context context) {
        NetworkInfo ni = getActiveNetworkInfo(context);
        return ni != null && ni.isConnected() && ni.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Opens the system's Wi-Fi list, where the user joins the camera's network.
     */
    public static void openWifiSettings(Context context) {
        // No new-task flag is added, so the context should be an Activity.
        context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    public static boolean isInternetAvailable(Context context) {
        String SSID = "";
        if (NetworkUtils.isNetworkConnected(context)){
            SSID = WifiNameUtils.getCameraWifiName(context);
            // An empty name, also returned when location permission is missing, counts as
            // internet; a camera_ network or no connection gives false.
            if (TextUtils.isEmpty(SSID)) {
                return true;
            }
        }
        return false;
    }

}
