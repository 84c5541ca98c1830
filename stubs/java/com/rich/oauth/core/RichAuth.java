// Stand-in for the carrier one-key login SDK (RichAuth): a sign-in service that is not rebuilt.
// This machine has no SIM and no carrier gateway, so the stand-in never grants a sign-in:
// pre-login and login always report "no carrier network" (code 200022), and the app falls back
// to its SMS-code login page as its own code does on a pre-login error.
package com.rich.oauth.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.rich.oauth.callback.PreLoginCallback;
import com.rich.oauth.callback.TokenCallback;
import com.rich.oauth.util.JsonBuildUtil;
import com.rich.oauth.util.RichLogUtil;

public class RichAuth {

    private static final String TAG = "RichAuth";
    /** The result code for "the carrier's network cannot be reached". */
    private static final int CODE_NO_CARRIER_NETWORK = 200022;

    private static volatile RichAuth instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean debugMode;
    /** Time-out of a carrier request in ms. The stand-in answers at once, so it never runs out. */
    private int overTime = 8000;

    private RichAuth() {
    }

    public static RichAuth getInstance() {
        if (instance == null) {
            synchronized (RichAuth.class) {
                if (instance == null) {
                    instance = new RichAuth();
                }
            }
        }
        return instance;
    }

    public void setDebugMode(Boolean debug) {
        debugMode = Boolean.TRUE.equals(debug);
    }

    public void setOverTime(int overTimeMs) {
        overTime = overTimeMs;
    }

    /**
     * "1" China Mobile, "2" China Unicom, "3" China Telecom, from the SIM's MCC+MNC; "0" when
     * there is no SIM or another operator's.
     */
    public String getOperatorType(Activity activity) {
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getSimOperator();
        if (operator == null) {
            return "0";
        }
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return "1";
            case "46001":
            case "46006":
            case "46009":
                return "2";
            case "46003":
            case "46005":
            case "46011":
                return "3";
            default:
                return "0";
        }
    }

    /**
     * Asks the carrier whether this phone number can sign in. There is no carrier network here,
     * so the answer is always a failure, delivered on the main thread.
     */
    public void preLogin(Activity activity, final PreLoginCallback callback) {
        log("preLogin, operator " + getOperatorType(activity) + ", time-out " + overTime + " ms");
        final String result = JsonBuildUtil.getJsonString(CODE_NO_CARRIER_NETWORK, "no carrier network");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onPreLoginFailure(result);
            }
        });
    }

    /**
     * Opens the authorisation page and asks the carrier for a token. Without a carrier network no
     * page opens and the token request fails, on the main thread.
     */
    public void login(Activity activity, final TokenCallback callback, UIConfigBuild uiConfig) {
        log("login, operator " + getOperatorType(activity));
        final String result = JsonBuildUtil.getJsonString(CODE_NO_CARRIER_NETWORK, "no carrier network");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onTokenFailureResult(result);
            }
        });
    }

    /**
     * Closes the authorisation page. The stand-in never opens one, so there is nothing to close.
     */
    public void closeOauthPage() {
        log("closeOauthPage");
    }

    /**
     * The app's answer to onAuthLoginListener: true lets a waiting login go on. The stand-in's
     * login never waits for it, so the answer is only logged.
     */
    public void setSecondPrivacyCallback(boolean agreed) {
        log("setSecondPrivacyCallback " + agreed);
    }

    private void log(String msg) {
        if (debugMode) {
            RichLogUtil.d(TAG, msg);
        }
    }
}
