// Stand-in for the carrier one-key login SDK: the result callback of its carrier-side model.
package com.rich.oauth.callback;

import android.content.Context;

import org.json.JSONObject;

/**
 * Results of pre-login, login and access-code requests. data is the carrier's response JSON on
 * success and a {resultCode, resultDesc} JSON on failure; operatorType names the operator.
 */
public interface ModelCallback {

    void onPreLoginSuccessResult(String data, int operatorType);

    void onPreLoginFailuresResult(String data, int operatorType);

    void onSuccessResult(String data, int operatorType);

    void onFailureResult(String data, int operatorType);

    void onGetAccessCodeSuccessResult(String token, int operatorType);

    void onGetAccessCodeFailureResult(String data, int operatorType);

    void onCheckBoxChecked(Context context, JSONObject jsonObject);

    void onCheckedChangeListener(boolean isChecked);
}
