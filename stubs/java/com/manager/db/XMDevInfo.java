// Stand-in for the Wi-Fi camera maker's SDK: XMDevInfo, a device as the SDK's device list holds it.
package com.manager.db;

import com.basic.G;
import com.lib.sdk.struct.SDBDeviceInfo;

/**
 * The device id is the device's serial number. The login user and password live in the
 * SDBDeviceInfo that sdbDevInfoToXMDevInfo hands over.
 */
public class XMDevInfo {

    private String devId;
    private final String devName;
    private SDBDeviceInfo sdbDevInfo;

    public XMDevInfo(String devId, String devName) {
        this.devId = devId;
        this.devName = devName;
        this.sdbDevInfo = new SDBDeviceInfo();
        G.SetValue(sdbDevInfo.st_0_Devmac, devId);
    }

    public String getDevId() {
        return devId;
    }

    public String getDevName() {
        return devName;
    }

    public SDBDeviceInfo getSdbDevInfo() {
        return sdbDevInfo;
    }

    /**
     * Takes over the login record: from now on the device id, user and password are the record's.
     */
    public void sdbDevInfoToXMDevInfo(SDBDeviceInfo info) {
        sdbDevInfo = info;
        devId = G.ToString(info.st_0_Devmac);
    }

    public String getLoginName() {
        return G.ToString(sdbDevInfo.st_4_loginName);
    }

    public String getLoginPsw() {
        return G.ToString(sdbDevInfo.st_5_loginPsw);
    }

    @Override
    public String toString() {
        return "XMDevInfo{devId=" + devId + ", devName=" + devName + ", user=" + getLoginName() + "}";
    }
}
