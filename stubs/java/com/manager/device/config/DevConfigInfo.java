// Stand-in for the Wi-Fi camera maker's SDK: DevConfigInfo, one config read/write or command for
// DevConfigManager, with the listener of its answer.
package com.manager.device.config;

import com.manager.device.DeviceManager;

public class DevConfigInfo {

    private final DeviceManager.OnDevManagerListener<Object> listener;
    private String jsonName;
    private String jsonData;
    private int cmdId;

    private DevConfigInfo(DeviceManager.OnDevManagerListener<Object> listener) {
        this.listener = listener;
    }

    /**
     * listener gets, for a config read, the config as List/Map values (JSON arrays and objects);
     * for a write, the config name; for a command, the command name.
     */
    @SuppressWarnings("unchecked")
    public static DevConfigInfo create(DeviceManager.OnDevManagerListener<?> listener) {
        return new DevConfigInfo((DeviceManager.OnDevManagerListener<Object>) listener);
    }

    DeviceManager.OnDevManagerListener<Object> getListener() {
        return listener;
    }

    /** The config's name, e.g. "Record". */
    public void setJsonName(String jsonName) {
        this.jsonName = jsonName;
    }

    String getJsonName() {
        return jsonName;
    }

    /** The JSON to write, or the command's JSON. */
    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    String getJsonData() {
        return jsonData;
    }

    /** -1 for the whole device. The stand-in camera's configs are all device-wide, so it is not kept. */
    public void setChnId(int chnId) {
    }

    /** The command's id; its answer comes with this id as msgId. */
    public void setCmdId(int cmdId) {
        this.cmdId = cmdId;
    }

    int getCmdId() {
        return cmdId;
    }

    /** In ms. The stand-in camera answers at once, so it never runs out and is not kept. */
    public void setTimeOut(int timeOut) {
    }
}
