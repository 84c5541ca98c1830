/*
 * Contract for the BLE manager: scanning for devices, connecting by MAC, subscribing to and
 * writing device data, sending WiFi credentials over BLE, and releasing resources. setTimeOut
 * returns the manager so it can be chained before startScan.
 */
package com.manager.bluetooth;

import android.content.Context;

import com.lib.sdk.bean.bluetooth.XMBleInfo;

import java.util.List;

public interface IBleManager {

    IBleManager setTimeOut(int outTime);

    void stopScan();

    void release();

    List<XMBleInfo> getAllXMBleInfos();

    void startScan(Context context, IBleManagerListener callback);

    void notify(String mac, IBleManagerListener callback);

    void write(String mac, byte[] data, IBleManagerListener callback);

    void connect(String mac, IBleManagerListener callback);

    void connectWiFi(String mac, String ssId, String pwd, String encryptionInfo, IBleManagerListener callback);

    void disConnect(String mac);

}
