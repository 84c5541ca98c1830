// Stand-in for the Wi-Fi camera maker's SDK: DevConfigManager, which reads and writes one device's
// configs and sends it commands. Each request logs in to the device first (see StandInCamera).
package com.manager.device.config;

import com.lib.StandInCamera;
import com.manager.device.DeviceManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DevConfigManager {

    private static final int MSG_GET_CONFIG = 7001;
    private static final int MSG_SET_CONFIG = 7002;

    private final String devId;

    public DevConfigManager(String devId) {
        this.devId = devId;
    }

    /**
     * Answers with the config as List/Map values, or fails with the login's error, or -10000 for
     * a config the device does not have.
     */
    public void getDevConfig(DevConfigInfo info) {
        String name = info.getJsonName();
        int result = StandInCamera.login(devId);
        Object config = null;
        if (result == StandInCamera.OK) {
            String json = StandInCamera.getConfig(name);
            if (json == null) {
                result = StandInCamera.ERROR_ILLEGAL_REQUEST;
            } else {
                try {
                    config = toValue(new JSONArray(json));
                } catch (JSONException e) {
                    result = StandInCamera.ERROR_ILLEGAL_REQUEST;
                }
            }
        }
        answer(info.getListener(), MSG_GET_CONFIG, name, result, config);
    }

    /** Writes the JSON array in jsonData as the named config; answers with the config name. */
    public void setDevConfig(DevConfigInfo info) {
        String name = info.getJsonName();
        int result = StandInCamera.login(devId);
        if (result == StandInCamera.OK) {
            result = StandInCamera.setConfig(name, info.getJsonData());
        }
        answer(info.getListener(), MSG_SET_CONFIG, name, result, name);
    }

    /** Runs the command in jsonData; answers with msgId = cmdId and the command's name. */
    public void setDevCmd(DevConfigInfo info) {
        String name = null;
        int result = StandInCamera.login(devId);
        if (result == StandInCamera.OK) {
            result = StandInCamera.command(info.getJsonData());
            try {
                name = new JSONObject(info.getJsonData()).optString("Name");
            } catch (JSONException | NullPointerException e) {
                result = StandInCamera.ERROR_ILLEGAL_REQUEST;
            }
        }
        answer(info.getListener(), info.getCmdId(), name, result, name);
    }

    private void answer(final DeviceManager.OnDevManagerListener<Object> listener, final int msgId,
                        final String jsonName, final int result, final Object data) {
        if (listener == null) {
            return;
        }
        StandInCamera.reply(new Runnable() {
            @Override
            public void run() {
                if (result == StandInCamera.OK) {
                    listener.onSuccess(devId, msgId, data);
                } else {
                    listener.onFailed(devId, msgId, jsonName, result);
                }
            }
        });
    }

    /** JSON arrays become Lists, objects LinkedHashMaps (keys in order), the rest stays. */
    private static Object toValue(Object json) throws JSONException {
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue(array.get(i)));
            }
            return list;
        }
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            Map<String, Object> map = new LinkedHashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, toValue(object.get(key)));
            }
            return map;
        }
        if (json == JSONObject.NULL) {
            return null;
        }
        return json;
    }
}
