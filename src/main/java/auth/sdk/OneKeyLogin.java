/*
 * Starts three authentication flows: pre-login, opening the authorization page to log in, and
 * fetching an access code. Each flow gets the shared AuthSession for the context and builds a
 * ResponseListener that maps the JSON result onto the matching ModelCallback method, always with
 * operator type 2. It then tags a RequestParams with an SDKRequestCode and hands a task to
 * RequestDispatcher. openAuthPage also translates a UIConfigBuild into an AuthPage.PageConfig,
 * builds the AuthPage and stores it on the session before dispatching its login task. The
 * singleton keeps the last session and page config in public fields, so each call replaces what
 * the previous one left there.
 */
package auth.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.rich.oauth.callback.ModelCallback;
import com.rich.oauth.core.UIConfigBuild;
import com.rich.oauth.util.AuthConstants;
import com.rich.oauth.util.JsonBuildUtil;
import com.rich.oauth.util.RichLogUtil;

import java.lang.ref.SoftReference;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**登录和预登录接口类**/
public class OneKeyLogin {

    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully constructed object
     * to other threads.
     */
    public static volatile OneKeyLogin instance;

    /**
     * Page configuration built by the latest openAuthPage call; it stays null until that method
     * has run with a non-null callback.
     */
    public AuthPage.PageConfig pageConfig = null;

    /**
     * Session from the latest preLogin or openAuthPage call; getAccessCode works on a local
     * session and leaves this field unchanged.
     */
    public AuthSession authClient;

    /**调用预登录接口；callback为null时直接返回
     * 结果通过{@link ModelCallback#onPreLoginSuccessResult(String, int)}
     * 和{@link ModelCallback#onPreLoginFailuresResult(String, int)}回调
     **/
    public void preLogin(Context context, ModelCallback callback, AuthParams.AppInfo appInfo) {
        // No request is sent without a callback, because every result is delivered only through
        // it.
        if (callback == null) {

        } else {
            // Copied into a final local so that the anonymous listener below can capture it.
            final ModelCallback callback1 = callback;
            // The caller's context is passed as is here, whereas openAuthPage and getAccessCode
            // pass the application context.
            AuthSession authSession = AuthSession.getSession(context);
            this.authClient = authSession;
            String appId = appInfo.appId;
            String appKey = appInfo.appKey;
            // 预登录结果回调
            ResponseListener responseListener = new ResponseListener() {
                @Override
                public void onResponse(int what, JSONObject res) {
                    int resultCode;
                    String resultDesc;

                    if (res != null) {
                        // optInt gives 0 when resultCode is missing or not a number, so such a
                        // response takes the failure path with its resultDesc.
                        resultCode = res.optInt("resultCode");
                        // Only 103000 goes to the success callback, and the whole response JSON is
                        // passed on as its data.
                        if (resultCode == 103000) {
                            callback1.onPreLoginSuccessResult(res.toString(), 2);
                        } else if ( resultCode != 200005) {
                            if (resultCode != 200022) {
                                 resultDesc = res.optString("resultDesc");
                                callback1.onPreLoginFailuresResult(JsonBuildUtil.getJsonString(resultCode, resultDesc), 2);
                            } else {
                                resultDesc = "无网络";
                                callback1.onPreLoginFailuresResult(JsonBuildUtil.getJsonString(200022, resultDesc), 2);
                            }
                        } else {
                            resultDesc = "用户未授权（READ_PHONE_STATE）";
                            callback1.onPreLoginFailuresResult(JsonBuildUtil.getJsonString(resultCode, resultDesc), 2);
                        }
                    } else {
                        // A null response is reported as failure 55552, a code set here and not
                        // read from any response.
                        resultCode = 55552;
                        resultDesc = "移动预登陆接口json为空";
                        callback1.onPreLoginFailuresResult(JsonBuildUtil.getJsonString(resultCode, resultDesc), 2);
                    }

                }
            };
            // The params are created from the session with the same listener that the task
            // receives below.
            RequestParams requestParams = authSession.createRequest(responseListener);
            // Pre-login sends SDKRequestCode 8000, while openAuthPage and getAccessCode send -1.
            requestParams.put("SDKRequestCode", 8000);
            // The same RequestParams object fills both parameter positions of the task.
            PreLoginTask preLoginTask = new PreLoginTask(authSession, authSession.requestQueue, requestParams, requestParams, appId, appKey, responseListener);
            RequestDispatcher.dispatch(preLoginTask);
        }


    }

    /**
     * 按UIConfigBuild配置授权页并发起登录；callback为null时直接返回
     * 结果通过{@link ModelCallback#onSuccessResult(String data, int operatortype)}
     * 和{@link ModelCallback#onFailureResult(String data, int operatortype)}回调
     */

    public void openAuthPage(Context context, final ModelCallback callback, AuthParams.AppInfo appInfo, UIConfigBuild uiConfig) {
        if (callback == null) {

        } else {
            // A missing UI config is replaced by a default-built one, so the getters below never
            // run on null.
            if (uiConfig == null) {
                uiConfig = new UIConfigBuild.Builder().build();
            }

            this.authClient = AuthSession.getSession(context.getApplicationContext());
            // This listener only logs: code "200087" logs that the page was entered, and any other
            // code logs that it was not.
            this.authClient.pageListener = new PageListener() {
                @Override
                public void onPageEvent(String code, JSONObject jsonObject) {
                    if (code.equals("200087")) {
                        RichLogUtil.d("initSDK", "page in---------------");
                    } else {
                        RichLogUtil.d("initSDK", "移动未进入授权页面");
                    }

                }
            };
            // 自定义UI信息
            View customInfoUI = uiConfig.getContentView();
            SoftReference<View> customView = new SoftReference(customInfoUI);
            AuthPage.PageConfig pageBuilder = new AuthPage.PageConfig();
            // The view is taken back from the soft reference at once, so the page config holds an
            // ordinary reference to it.
            pageBuilder.contentView = (View)customView.get();
            pageBuilder.contentLayoutId = -1;
            int statusBarBgColor = uiConfig.getStatusBarBgColor();
            boolean textColor = uiConfig.getStatusBarTextColor();
            pageBuilder.statusBarBgColor = statusBarBgColor;
            pageBuilder.statusBarTextColor = textColor;
            int numberSize = uiConfig.getNumberSize();
            boolean boldFace = uiConfig.getNumberBold();
            // Number size and bold are copied only when the size is above 8. For example, 8 leaves
            // both fields as PageConfig had them, while 9 applies both.
            if (numberSize > 8) {
                pageBuilder.numberSize = numberSize;
                pageBuilder.numberBold = boldFace;
            }

            pageBuilder.numberColor = uiConfig.getNumberColor();
            pageBuilder.numberOffsetX = uiConfig.getNumberOffsetX();
            pageBuilder.fitsSystemWindows = uiConfig.getFitsSystemWindows();
            // From here on, fields are set through this.pageConfig, which is the same object as
            // pageBuilder.
            this.pageConfig = pageBuilder;

            // Top and bottom offsets exclude each other: a value other than -1 sets one and zeroes
            // the other. The bottom check runs second, so when both are given the bottom offset is
            // kept and the top becomes 0.
            if (uiConfig.getNumFieldOffsetY() != -1) {
                this.pageConfig.numFieldOffsetY = uiConfig.getNumFieldOffsetY();
                this.pageConfig.numFieldOffsetYBottom = 0;
            }

            if (uiConfig.getNumFieldOffsetY_B() != -1) {
                this.pageConfig.numFieldOffsetYBottom = uiConfig.getNumFieldOffsetY_B();
                this.pageConfig.numFieldOffsetY = 0;
            }

            // The button background is stored by resource entry name, not by id. Android's
            // getResourceEntryName throws Resources.NotFoundException when the id does not exist.
            String resourceEntryName = context.getResources().getResourceEntryName(uiConfig.getLoginBtnBg());
            this.pageConfig.privacyNavTextColor = uiConfig.getPrivacyNavTextColor();
            this.pageConfig.privacyNavBgColor = uiConfig.getPrivacyNavBgColor();
            this.pageConfig.privacyNavTextSize = uiConfig.getPrivacyNavTextSize();
            this.pageConfig.privacyNavLayoutResId = uiConfig.getPrivacyNavClauseLayoutResID();
            this.pageConfig.privacyNavReturnId = "returnId";
            String nowText = uiConfig.getLoginBtnText();
            // Custom button text is used only when it is non-empty and not made up solely of
            // whitespace. For example, "  \n" matches the pattern and is ignored, and
            // useDefaultBtnText keeps its prior value.
            if (!TextUtils.isEmpty(nowText) && !Pattern.compile("^\\s*\\n*$").matcher(nowText).matches()) {
                this.pageConfig.loginBtnText = nowText;
                this.pageConfig.useDefaultBtnText = false;
            }

            this.pageConfig.loginBtnTextColor = uiConfig.getLoginBtnTextColor();
            this.pageConfig.loginBtnBg = resourceEntryName;
            final String finalText = uiConfig.getLoginBtnText();
            final int textColor1 = uiConfig.getLoginBtnTextColor();
            final int textSize = uiConfig.getLoginBtnTextSize();
            final boolean boldFace1 = uiConfig.isLoginbtnTextBold();
            if (!TextUtils.isEmpty(finalText) && !Pattern.compile("^\\s*\\n*$").matcher(finalText).matches()) {
                this.pageConfig.loginBtnText = finalText;
                this.pageConfig.useDefaultBtnText = false;
            }

            // Colour, size and bold of the button text are applied whatever the text check above
            // decided.
            this.pageConfig.loginBtnTextColor = textColor1;
            this.pageConfig.loginBtnTextSize = textSize;
            this.pageConfig.loginBtnTextBold = boldFace1;
            // Here the bottom offset is checked first, so when both are given the top offset is
            // kept and the bottom becomes 0, the reverse of the number field.
            if (uiConfig.getLogBtnOffsetY_B() != -1) {
                this.pageConfig.logBtnOffsetYBottom = uiConfig.getLogBtnOffsetY_B();
                this.pageConfig.logBtnOffsetY = 0;
            }

            if (uiConfig.getLogBtnOffsetY() != -1) {
                this.pageConfig.logBtnOffsetY = uiConfig.getLogBtnOffsetY();
                this.pageConfig.logBtnOffsetYBottom = 0;
            }

            this.pageConfig.customUi = true;
            final UIConfigBuild checkConfig = uiConfig;
            this.pageConfig.checkedChangeListener = new CheckedChangeListener() {
                @Override
                public void onCheckedChanged(boolean isChecked) {
                    checkConfig.getCheckedChangeListener();
                }
            };
            int loginButtonWidth = uiConfig.getLoginButtonWidth();
            int loginButtonHight = uiConfig.getLoginButtonHight();
            this.pageConfig.loginButtonWidth = loginButtonWidth;
            this.pageConfig.loginButtonHeight = loginButtonHight;
            int logBtnMarginLeft = uiConfig.getLogBtnMarginLeft();
            int logBtnMarginRight = uiConfig.getLogBtnMarginRight();
            this.pageConfig.logBtnMarginLeft = logBtnMarginLeft;
            this.pageConfig.logBtnMarginRight = logBtnMarginRight;
            this.pageConfig.protocolListener = new ProtocolListener() {
            };
            this.pageConfig.buttonListener = new ButtonListener() {
            };
            int checkBoxImageWidth = uiConfig.getCheckBoxImageWidth();
            int checkBoxImageHeight = uiConfig.getCheckBoxImageHeight();
            // The check box images use fixed resource names; only their width and height come from
            // uiConfig.
            this.pageConfig.checkedImageName = "umcsdk_check_image";
            this.pageConfig.uncheckedImageName = "umcsdk_uncheck_image";
            this.pageConfig.checkBoxImageWidth = checkBoxImageWidth;
            this.pageConfig.checkBoxImageHeight = checkBoxImageHeight;
            this.pageConfig.protocolChecked = uiConfig.isProtocolSeleted();
            this.pageConfig.checkBoxLocation = uiConfig.getCheckBoxLocation();
            // Check box state changes are forwarded to the caller's onCheckedChangeListener.
            this.pageConfig.checkedChangeListener = new CheckedChangeListener() {
                @Override
                public void onCheckedChanged(boolean isChecked) {
                    callback.onCheckedChangeListener(isChecked);
                }
            };
            // The unchecked way is compared ignoring case. The toast way only sets the tip text.
            // The shake way sets the shake animation and forwards check box events to the caller.
            // The second-dialog way installs an empty SecondAuthDialog with the same forwarding.
            // Any other value sets none of these.
            if (uiConfig.getUnCheckedWay().equalsIgnoreCase(AuthConstants.AUTHUNCHECKWAY_TOAST)) {
                this.pageConfig.setCheckTipText(uiConfig.getCheckTipText());
            } else if (uiConfig.getUnCheckedWay().equalsIgnoreCase(AuthConstants.AUTHUNCHECKWAY_SHAKE)) {
                this.pageConfig.uncheckedAnim = "umcsdk_anim_shake";
                this.pageConfig.checkBoxListener = new CheckBoxListener() {
                    @Override
                    public void onCheck(Context context, JSONObject jsonObject) {
                        callback.onCheckBoxChecked(context, jsonObject);
                    }
                };
            } else if (uiConfig.getUnCheckedWay().equalsIgnoreCase(AuthConstants.AUTHUNCHECKWAY_SECONDAUTHDIALOG)) {
                this.pageConfig.secondAuthDialog = new SecondAuthDialog() {
                };
                this.pageConfig.checkBoxListener = new CheckBoxListener() {
                    @Override
                    public void onCheck(Context context, JSONObject jsonObject) {
                        callback.onCheckBoxChecked(context, jsonObject);
                    }
                };
            }

            // The privacy text settings below go onto the object that setProtocols returns, while
            // the privacy offsets further down are written through this.pageConfig.
            AuthPage.PageConfig protocolConfig = this.pageConfig.setProtocols(uiConfig.getPrivacyContentText(), uiConfig.getProtocolName(), uiConfig.getProtocolUrl(), uiConfig.getSecondProtocolName(), uiConfig.getSecondProtocolUrl(), (String) null, (String) null, uiConfig.getThirdProtocolName(), uiConfig.getThirdProtocolUrl());
            int privacyTextSize = uiConfig.getPrivacyTextSize();
            int clauseBaseColor = uiConfig.getClauseBaseColor();
            int clauseColor = uiConfig.getClauseColor();
            boolean isGravityCenter = uiConfig.isGravityCenter();
            protocolConfig.privacyTextSize = privacyTextSize;
            protocolConfig.privacyTextBaseColor = clauseBaseColor;
            protocolConfig.privacyTextColor = clauseColor;
            protocolConfig.gravityCenter = isGravityCenter;
            protocolConfig.clauseUnderline = false;
            int privacyOtherTextColor = uiConfig.getPrivacyOtherTextColor();
            int privacyColor = uiConfig.getPrivacyColor();
            // These replace the base and clause colours assigned just above, so the
            // privacy-other-text colour and the privacy colour are the ones that take effect.
            protocolConfig.privacyTextBaseColor = privacyOtherTextColor;
            protocolConfig.privacyTextColor = privacyColor;
            int privacyMarginLeft = uiConfig.getPrivacyMarginLeft();
            int privacyMarginRight = uiConfig.getPrivacyMarginRight();
            protocolConfig.privacyMarginLeft = privacyMarginLeft;
            protocolConfig.privacyMarginRight = privacyMarginRight;
            protocolConfig.privacyBookSymbol = uiConfig.getPrivacyBookSymbol();
            // As with the number field, the bottom check runs second, so a bottom offset other
            // than -1 wins when both are given.
            if (uiConfig.getPrivacyOffsetY() != -1) {
                this.pageConfig.privacyOffsetY = uiConfig.getPrivacyOffsetY();
                this.pageConfig.privacyOffsetYBottom = 0;
            }

            if (uiConfig.getPrivacyOffsetY_B() != -1) {
                this.pageConfig.privacyOffsetYBottom = uiConfig.getPrivacyOffsetY_B();
                this.pageConfig.privacyOffsetY = 0;
            }

            // Enter animations are applied only as a pair: both names must be non-empty, otherwise
            // neither is set.
            if (!TextUtils.isEmpty(uiConfig.getAuthPageActIn_authPagein()) && !TextUtils.isEmpty(uiConfig.getAuthPageActIn_lastPageOut())) {
                String authPageActIn_authPagein = uiConfig.getAuthPageActIn_authPagein();
                String authPageActIn_lastPageOut = uiConfig.getAuthPageActIn_lastPageOut();
                this.pageConfig.authPageInAnim = authPageActIn_authPagein;
                this.pageConfig.lastPageOutAnim = authPageActIn_lastPageOut;
            }

            // Exit animations follow the same pair rule: both names must be non-empty, otherwise
            // neither is set.
            if (!TextUtils.isEmpty(uiConfig.getAuthPageActOut_authPageOut()) && !TextUtils.isEmpty(uiConfig.getAuthPageActOut_nextPagein())) {
                String authPageActOut_nextPagein = uiConfig.getAuthPageActOut_nextPagein();
                this.pageConfig.authPageOutAnim = uiConfig.getAuthPageActOut_authPageOut();
                this.pageConfig.nextPageInAnim = authPageActOut_nextPagein;
            }

            // The window size starts at 0 and is replaced only in window mode, together with the
            // offsets, bottom, theme and back button.
            this.pageConfig.windowWidth = 0;
            this.pageConfig.windowHeight = 0;
            this.pageConfig.windowThemeId = uiConfig.getAuthPageWindowThemeId();
            if (uiConfig.getAuthPageWindowMode()) {
                int authPageWindowWith = uiConfig.getAuthPageWindowWith();
                int authPageWindowHight = uiConfig.getAuthPageWindowHight();
                this.pageConfig.windowWidth = authPageWindowWith;
                this.pageConfig.windowHeight = authPageWindowHight;
                int authPageWindowOffsetX = uiConfig.getAuthPageWindowOffsetX();
                int authPageWindowOffsetY = uiConfig.getAuthPageWindowOffsetY();
                this.pageConfig.windowOffsetX = authPageWindowOffsetX;
                this.pageConfig.windowOffsetY = authPageWindowOffsetY;
                this.pageConfig.windowThemeId = uiConfig.getAuthPageWindowThemeId();
                this.pageConfig.windowBottom = uiConfig.getAuthPageWindowBottom();
                this.pageConfig.backButton = uiConfig.getBackButton();
            }

            this.pageConfig.appLanguageType = uiConfig.getAppLanguageType();
            this.pageConfig.customUi = true;
            // The soft reference is read back at once, so the built AuthPage is held strongly by
            // the session before the login task is dispatched.
            SoftReference<AuthPage> pageSoftReference = new SoftReference(this.pageConfig.build());
            AuthPage authPage = (AuthPage)pageSoftReference.get();
            this.authClient.authPage = authPage;

            String appId = appInfo.appId;
            String appKey = appInfo.appKey;
            // 登录结果回调，200020 不回调
            ResponseListener responseListener = new ResponseListener() {
                @Override
                public void onResponse(int what, JSONObject res) {
                    // A null response is reported as failure 55552 and the listener returns
                    // without logging.
                    if (res == null) {
                        callback.onFailureResult(JsonBuildUtil.getJsonString(55552, "移动登录接口json为空"), 2);
                        return;
                    }
                    RichLogUtil.e(res.toString());
                    int resultCode = res.optInt("resultCode");
                    String resultDesc;
                    // Only 103000 reaches onSuccessResult with the full JSON. Any other code
                    // except 200020 goes to onFailureResult, including 0 when resultCode is
                    // absent.
                    if (resultCode == 103000) {
                        callback.onSuccessResult(res.toString(), 2);
                    } else if (resultCode != 200020) {
                         resultDesc = res.optString("resultDesc");
                        callback.onFailureResult(JsonBuildUtil.getJsonString(resultCode, resultDesc), 2);
                    }

                }
            };
            RequestParams requestParams = this.authClient.createRequest(responseListener);
            // Login uses SDKRequestCode -1 and the session just stored in authClient, which now
            // also carries the built page.
            requestParams.put("SDKRequestCode", -1);
            LoginTask loginTask = new LoginTask(this.authClient, this.authClient.requestQueue, requestParams, requestParams, appId, appKey, responseListener);
            RequestDispatcher.dispatch(loginTask);
        }
    }

    /**获取accessCode，成功回调为{@link ModelCallback#onGetAccessCodeSuccessResult(String, int)}失败回调为{@link ModelCallback#onGetAccessCodeFailureResult(String, int)}
     */
    public void getAccessCode(Context context, final ModelCallback callback, AuthParams.AppInfo appInfo) {
        // The session stays local here and is not written to authClient.
        AuthSession session = AuthSession.getSession(context.getApplicationContext());

        String appId = appInfo.appId;
        String appKey = appInfo.appKey;
        ResponseListener responseListener = new ResponseListener() {
            @Override
            public void onResponse(int what, JSONObject res) {
                if (res == null) {
                    callback.onGetAccessCodeFailureResult(JsonBuildUtil.getJsonString(55552, "移动取号接口json为空"), 2);
                    return;
                }
                int resultCode = res.optInt("resultCode");
                String token = res.optString("token");
                String resultDesc;
                // On success only the token string is passed on, not the whole JSON as in the
                // other two flows.
                if (resultCode == 103000) {
                    callback.onGetAccessCodeSuccessResult(token, 2);
                } else {
                    resultDesc = res.optString("resultDesc");
                    // Every non-success code, including 0 for a missing resultCode, is wrapped
                    // with the response's resultDesc.
                    callback.onGetAccessCodeFailureResult(JsonBuildUtil.getJsonString(resultCode, resultDesc), 2);
                }

            }
        };
        RequestParams requestParams = session.createRequest(responseListener);
        requestParams.put("SDKRequestCode", -1);
        // The dispatch pattern matches preLogin, with SDKRequestCode -1 and an AccessCodeTask.
        RequestDispatcher.dispatch(new AccessCodeTask(session, session.requestQueue, requestParams, requestParams, appId, appKey, responseListener));
    }

    /**获取单例
     */
    public static OneKeyLogin getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from creating two objects.
        if (instance == null) {
            synchronized (OneKeyLogin.class) {
                if (instance == null) {
                    instance = new OneKeyLogin();
                }
            }
        }

        return instance;
    }
}
