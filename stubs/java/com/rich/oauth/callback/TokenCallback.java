// Stand-in for the carrier one-key login SDK: the callback of the carrier's authorisation page.
package com.rich.oauth.callback;

import android.content.Context;

import org.json.JSONObject;

/**
 * Events of the authorisation page that RichAuth.login opens, and its token result. The token is
 * what the app's backend exchanges for an account; carrier names the operator that issued it.
 */
public interface TokenCallback {

    void onTokenSuccessResult(String token, String carrier);

    void onTokenFailureResult(String errMsg);

    void onLoginClickStart(Context context, JSONObject jsonObject);

    void onLoginClickComplete(Context context, JSONObject jsonObject);

    void onCheckboxChecked(Context context, JSONObject jsonObject);

    void onCheckboxCheckedChange(boolean isChecked);

    void onPressBackListener(Context context);

    /**
     * The page asks the app to show its own privacy dialog; the app answers with
     * RichAuth.setSecondPrivacyCallback.
     */
    void onAuthLoginListener(Context context);
}
