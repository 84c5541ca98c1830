// Stand-in for the Wi-Fi camera maker's SDK: DevDataCenter, the device list of the logged-in
// (local) account, kept in memory.
package com.manager.db;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DevDataCenter {

    private static final DevDataCenter INSTANCE = new DevDataCenter();

    private final Map<String, XMDevInfo> devices = new LinkedHashMap<>();

    private DevDataCenter() {
    }

    public static DevDataCenter getInstance() {
        return INSTANCE;
    }

    /** Null when the account has no device with this id. */
    public synchronized XMDevInfo getDevInfo(String devId) {
        return devices.get(devId);
    }

    public synchronized List<XMDevInfo> getDevInfoList() {
        return new ArrayList<>(devices.values());
    }

    /** False, keeping the list as it is, when a device with this id is already there. */
    public synchronized boolean addDev(XMDevInfo devInfo) {
        if (devices.containsKey(devInfo.getDevId())) {
            return false;
        }
        devices.put(devInfo.getDevId(), devInfo);
        return true;
    }

    /** False when there was no device with this id. */
    public synchronized boolean removeDev(String devId) {
        return devices.remove(devId) != null;
    }
}
