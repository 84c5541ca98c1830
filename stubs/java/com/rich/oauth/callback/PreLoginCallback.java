// Stand-in for the carrier one-key login SDK: the pre-login result callback.
package com.rich.oauth.callback;

/**
 * Told once per RichAuth.preLogin call, on the main thread. The failure text is a JSON object with
 * resultCode and resultDesc.
 */
public interface PreLoginCallback {

    void onPreLoginSuccess();

    void onPreLoginFailure(String result);
}
