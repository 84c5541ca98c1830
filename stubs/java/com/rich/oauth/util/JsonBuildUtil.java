// Stand-in for the carrier one-key login SDK: the builder of its result JSON.
package com.rich.oauth.util;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonBuildUtil {

    private JsonBuildUtil() {
    }

    /**
     * The result text handed to callbacks: {"resultCode":code,"resultDesc":desc}.
     */
    public static String getJsonString(int resultCode, String resultDesc) {
        JSONObject json = new JSONObject();
        try {
            json.put("resultCode", resultCode);
            json.put("resultDesc", resultDesc);
        } catch (JSONException e) {
            // put only throws for non-finite numbers; an int never is one.
        }
        return json.toString();
    }
}
