/*
 * Concrete listener whose callbacks do nothing by default, so callers override only the events
 * they need; BleManager's connectWiFi relies on this.
 */
package com.manager.bluetooth;

import com.lib.sdk.bean.bluetooth.XMBleData;
import com.lib.sdk.bean.bluetooth.XMBleInfo;

public class IBleManagerListener {

    public void onResponse(String mac, XMBleData data, int code) {

    }

    public void onBleScanResult(XMBleInfo xmBleInfo) {

    }

    public void onConnectBleResult(int code) {

    }

    public void onWriteBleResult(int code) {

    }

    public void onConnectWiFiResult(int code) {

    }

}
