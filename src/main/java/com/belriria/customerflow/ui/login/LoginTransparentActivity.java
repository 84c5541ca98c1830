/*
 * Runs the carrier one-tap login on a transparent screen and falls back to LoginActivity when it
 * cannot finish. initData shows a loader, reads the caller's source from the "key_login" extra,
 * registers on the event bus and asks the presenter to pre-login. preLoginSucc then opens the
 * RichAuth authorization page, and a token from that page becomes a UserThirdLoginReqBean for the
 * presenter's thirdLogin, whose outcomes are loginSucc and loginFail. The source string held in
 * loginSource decides every exit route, and the event bus registration made in initData is
 * released in onDestroy.
 */
package com.belriria.customerflow.ui.login;

import config.AppState;
import config.AppConfig;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import device.DeviceIdHolder;

import app.presenter.LoginTransparentPresenter;

import com.belriria.customerflow.R;
import com.belriria.customerflow.base.activity.TransparentActivity;
import com.belriria.customerflow.contract.LoginTransparentContract;
import com.belriria.customerflow.manager.VideoStatisticsManager;
import com.belriria.customerflow.model.bean.eventbus.LoginEvent;
import com.belriria.customerflow.model.bean.req.UserThirdLoginReqBean;
import com.belriria.customerflow.service.RecordSyncService;
import com.belriria.customerflow.ui.main.MainActivity;
import com.belriria.customerflow.ui.records.StatisticalRecordsActivity;
import com.belriria.customerflow.ui.web.WebActivity;
import com.belriria.customerflow.util.DialogUtils;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.util.AppInfoUtils;
import com.rich.oauth.callback.TokenCallback;
import com.rich.oauth.core.RichAuth;
import com.rich.oauth.core.UIConfigBuild;

import eventbus.EventBusManager;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 运营商一键登录页面，失败时跳转到 LoginActivity
 */
public class LoginTransparentActivity extends TransparentActivity<LoginTransparentPresenter> implements LoginTransparentContract.View {
    private static final String TAG = "LoginTransparentActivity";

    /**
     * Caller-supplied source from the "key_login" extra; null or empty means a successful login
     * goes to MainActivity, and the value "key_token_expire" makes any exit through onBackPressed
     * relaunch MainActivity.
     */
    private String loginSource;

    @Override
    protected void initData() {
        // The loader stays up until preLoginSucc or preLoginError hides it.
        showLoading("");
        loginSource = getIntent().getStringExtra("key_login");
        // Registered before the pre-login starts so a LoginEvent can close this page at any point;
        // onDestroy undoes it.
        EventBusManager.getInstance().register(this);
        mPresenter.preLogin(mActivity);
    }

    @Override
    public void loginFail(String errMsg) {
        // A failed third-party login takes the same route as a failed pre-login, so the user lands
        // on LoginActivity with the same source.
        preLoginError(errMsg);
    }

    @Override
    public void loginSucc() {
        hideLoading();
        // The record sync service is started only while VideoStatisticsManager is not in the
        // middle of a statistics run.
        if (!VideoStatisticsManager.getInstance().isStatisticing) {
            RecordSyncService.startService(mActivity);
        }
        if (TextUtils.isEmpty(loginSource)) {
            // 登陆后进入首页
            MainActivity.launch(mActivity);
        } else {
            AppState.loginStateChanged = true;
            // This activity is registered for LoginEvent itself, so the post also reaches
            // onMessageEvent here, which closes the authorization page and finishes.
            EventBusManager.getInstance().post(new LoginEvent(loginSource));
            // Example: with source "key_statistics_end_to_login" the user is sent on to
            // StatisticalRecordsActivity; any other non-empty source only gets the flag and the
            // event.
            if (TextUtils.equals(loginSource, "key_statistics_end_to_login")) {
                StatisticalRecordsActivity.launch(mActivity);
            }
        }
        // Ends through onBackPressed rather than finish, so a "key_token_expire" source also
        // reopens MainActivity after a login.
        onBackPressed();
    }

    @Override
    protected LoginTransparentPresenter createPresenter() {
        return new LoginTransparentPresenter();
    }


    @Override
    public void onBackPressed() {
        if (TextUtils.equals(loginSource, "key_token_expire")) {
            MainActivity.launch(mActivity);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent eventBean) {
        // Any LoginEvent, whatever its source, closes the SDK's authorization page as well as this
        // activity, since the two are separate screens.
        RichAuth.getInstance().closeOauthPage();
        finish();
    }

    @Override
    public void preLoginError(String errorMsg) {
        hideLoading();
        // Hands the same source to the normal login page and finishes so this transparent screen
        // is not left in the back stack.
        LoginActivity.start(mActivity, loginSource);
        finish();
    }

    @Override
    public void preLoginSucc() {
        hideLoading();
        // The UI config is built before the login call because it is passed to RichAuth.login with
        // the callback.
        UIConfigBuild build = mPresenter.getUIConfigBuild(mActivity);
        //拉起全屏授权页
        RichAuth.getInstance().login(mActivity, new TokenCallback() {

            @Override
            public void onLoginClickStart(Context context, JSONObject jsonObject) {
                LogUtils.logDebug(TAG, "onLoginClickStart");
                // Covers the wait after the login button is tapped; it is hidden again on token
                // failure, in loginSucc, or through preLoginError.
                showLoading("");
            }

            //授权页勾选框和登录按钮的监听事件
            @Override
            public void onCheckboxChecked(Context context, JSONObject data) {
                LogUtils.logDebug(TAG, "设置授权页勾选框和登录按钮的监听事件");
            }

            //授权页点击登录按钮之后的回调
            @Override
            public void onLoginClickComplete(Context context, JSONObject data) {
                LogUtils.logDebug(TAG, "onLoginClickComplete");
            }

            //返回键监听事件
            @Override
            public void onPressBackListener(Context context) {
                Log.e(TAG, "onPressBackListener");
                // A back press on the SDK page exits through this activity's onBackPressed, so
                // token-expire routing still applies.
                onBackPressed();
            }

            @Override
            public void onCheckboxCheckedChange(boolean isChecked) {
                LogUtils.logDebug(TAG, "授权页勾选框实时监听事件");
            }

            //拉起隐私弹窗监听
            @Override
            public void onAuthLoginListener(Context context) {
                LogUtils.logDebug(TAG, "onAuthLoginListener--点击同意就返回true");
                // Opens the custom privacy dialog; only the agree button there calls
                // setSecondPrivacyCallback(true).
                showPrivacyDialog(context);
            }

            @Override
            public void onTokenFailureResult(String errMsg) {
                LogUtils.logDebug(TAG, "onTokenFailureResult" + errMsg);
                // Unlike preLoginError, a token failure just closes this screen and does not open
                // LoginActivity.
                hideLoading();
                finish();
            }

            @Override
            public void onTokenSuccessResult(String token, String carrier) {
                LogUtils.logDebug(TAG, "onTokenSuccessResult---carrier--->" + carrier);
                // 登陆
                UserThirdLoginReqBean bean = new UserThirdLoginReqBean();
                bean.setSource("android");
                String unique = DeviceIdHolder.getInstance().getOaid();
                // Prefers the OAID; when it is null or empty, the app's own device id is sent
                // instead.
                bean.setDevice(TextUtils.isEmpty(unique) ? AppInfoUtils.getDeviceId(mActivity) : unique);
                bean.setChannel(AppInfoUtils.getChannel(mActivity));
                bean.setThirdAppSource("FROM_TELECOM");
                bean.setThirdOtpToken(token);
                bean.setThirdCarrier(carrier);
                mPresenter.thirdLogin(bean);
            }
        }, build);
    }

    @Override
    public void toLogin() {
        // Opens the normal login page but leaves this activity running.
        hideLoading();
        LoginActivity.start(mActivity, loginSource);
    }


    //自定义预授权页隐私协议弹窗
    private void showPrivacyDialog(Context context) {
        // Builds the dialog content from a layout whose message text must contain both montage
        // strings.
        View view = LayoutInflater.from(context).inflate(R.layout.view_login_privacy_layout, null);
        TextView text = view.findViewById(R.id.message);
        // A transparent highlight stops a tapped link from flashing a background color.
        text.setHighlightColor(ContextCompat.getColor(context, R.color.transparent));
        String content = text.getText().toString();
        //设置隐私政策和服务协议的点击链接
        SpannableString spannableString = new SpannableString(content);
        // The span runs from the first occurrence of private_policy_montage to that index plus its
        // length; if it starts at index 10 and is 4 characters long, indices 10 to 14 become
        // clickable.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.start(context, AppConfig.PRIVACY_POLICY_URL,
                        getString(R.string.private_policy));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Replaces the default link look with the theme color, no shadow and no underline.
                ds.setColor(ContextCompat.getColor(context, R.color.color_theme));
                ds.clearShadowLayer();
                ds.setUnderlineText(false);
            }
        }, content.indexOf(context.getString(R.string.private_policy_montage)), content
                .indexOf(context.getString(R.string.private_policy_montage)) +
                context.getString(R.string.private_policy_montage).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Same span scheme for service_agreement_montage, opening the user agreement page.
        spannableString.setSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.start(context, AppConfig.USER_AGREEMENT_URL,
                        getString(R.string.service_agreement));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(context, R.color.color_theme));
                ds.clearShadowLayer();
                ds.setUnderlineText(false);
            }
        }, content.indexOf(context.getString(R.string.service_agreement_montage)), content
                .indexOf(context.getString(R.string.service_agreement_montage)) +
                context.getString(R.string.service_agreement_montage).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the clickable spans would not receive taps.
        text.setText(spannableString);
        //设置privacyText响应事件
        text.setMovementMethod(LinkMovementMethod.getInstance());

        //创建弹窗
        Activity activity = (Activity) context;
        // The SDK's callback context is cast to an Activity to host the dialog, so it has to be
        // one.
        AlertDialog dialog = DialogUtils.showCenterDialog(activity, view);
        // Declining only dismisses the dialog; no second privacy callback is sent.
        view.findViewById(R.id.no_agree).setOnClickListener(v -> {
            //点击不同意，不拉起授权页
            DialogUtils.dismissDialog(dialog);
        });
        // Agreeing reports consent back to RichAuth before dismissing.
        view.findViewById(R.id.agree).setOnClickListener(v -> {
            //点击同意，拉起授权页
            RichAuth.getInstance().setSecondPrivacyCallback(true);
            DialogUtils.dismissDialog(dialog);
        });
        DialogUtils.showDialog(activity, dialog);
    }

    /**
     * 普通正常登陆
     */
    public static void startLogin(Context context, String loginSource) {
        Intent intent = new Intent();
        intent.setClass(context, LoginTransparentActivity.class);
        intent.putExtra("key_login", loginSource);
        context.startActivity(intent);
    }

    /**
     * 以新任务栈启动登陆
     */
    public static void startLoginNewTask(Context context, String loginSource) {
        // FLAG_ACTIVITY_NEW_TASK lets callers start this from a context that is not an activity.
        Intent intent = new Intent(context, LoginTransparentActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("key_login", loginSource);
        context.startActivity(intent);
    }
}
