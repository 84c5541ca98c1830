// Stand-in for the Wi-Fi camera maker's SDK: HandleConfigData, which builds the JSON of device commands.
package com.lib.sdk.bean;

import org.json.JSONException;
import org.json.JSONObject;

public final class HandleConfigData {

    private HandleConfigData() {
    }

    /**
     * The JSON a device command carries: {"Name":name,"SessionID":sessionId,name:data}.
     */
    public static String getSendData(String name, String sessionId, Object data) {
        JSONObject json = new JSONObject();
        try {
            json.put("Name", name);
            json.put("SessionID", sessionId);
            json.put(name, data);
        } catch (JSONException e) {
            // Only thrown for non-finite numbers or a null name.
            throw new IllegalArgumentException(e);
        }
        return json.toString();
    }
}
