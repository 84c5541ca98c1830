/*
 * Builds a request that sends a JSON object as its body and turns the raw response bytes back into
 * a JSONObject. The constructor passes method 1 with the serialized body when a JSON object is
 * given, and method 0 with no body when it is null. Decoding or parsing failures come back as an
 * AuthError result rather than being thrown.
 */
package auth.sdk;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequest extends BaseRequest {
    public JsonRequest(String url, JSONObject req, ParsedResponse.SuccessListener success, ParsedResponse.ErrorListener error) {
        super(req == null ? 0 : 1, url, req == null ? null : req.toString(), success, error);
    }

    @Override
    public ParsedResponse parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the response headers, and utf-8 is used when the headers do
            // not name one.
            String json = new String(response.data, HttpUtils.parseCharset(response.headers, "utf-8"));
            JSONObject jsonObject = new JSONObject(json);
            // Cache metadata is read from the same response so that it travels with the parsed
            // object.
            RequestCache.Entry entry = HttpUtils.parseCacheHeaders(response);
            return new ParsedResponse(jsonObject, entry);
        } catch (UnsupportedEncodingException e) {
            AuthError error = new AuthError(e);
            return new ParsedResponse(error);
        } catch (JSONException e) {
            AuthError error = new AuthError(e);
            return new ParsedResponse(error);
        }
    }
}
