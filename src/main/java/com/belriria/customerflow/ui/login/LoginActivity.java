/*
 * Drives a phone-number login screen: the user enters a phone number, types the characters shown
 * in a captcha image, asks for an SMS code and then logs in with that code. Three text watchers
 * keep the send-code and login buttons enabled only while the inputs look complete, and the click
 * handler checks the inputs again before calling the presenter. The presenter answers through the
 * LoginContract.View callbacks, which re-enable the send button, start a 60-second countdown Timer
 * or finish the login. The nonce made by each captcha load is state shared with the SMS request,
 * and loginSource, read from the launching intent, decides where the screen goes after success or
 * back.
 */
package com.belriria.customerflow.ui.login;

import config.AppConfig;
import config.AppState;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.network.NetException;
import app.presenter.LoginPresenter;

import device.DeviceIdHolder;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.DeviceUtils;
import com.belriria.customerflow.base.activity.BaseActivity;
import com.belriria.customerflow.contract.LoginContract;
import com.belriria.customerflow.manager.VideoStatisticsManager;
import com.belriria.customerflow.model.bean.eventbus.LoginEvent;
import com.belriria.customerflow.model.bean.req.MsgCodeReqBean;
import com.belriria.customerflow.model.bean.req.UserLoginReqBean;
import com.belriria.customerflow.service.RecordSyncService;
import com.belriria.customerflow.ui.main.MainActivity;
import com.belriria.customerflow.ui.records.StatisticalRecordsActivity;
import com.belriria.customerflow.ui.web.WebActivity;
import com.belriria.customerflow.util.AppInfoUtils;
import com.belriria.customerflow.util.ChartUtils;
import com.belriria.customerflow.util.ClickUtils;
import com.belriria.customerflow.util.DialogUtils;
import com.belriria.customerflow.util.ImageLoader;
import com.belriria.customerflow.util.KeyboardUtil;
import com.belriria.customerflow.util.LanguageUtils;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.util.NetworkUtils;
import com.belriria.customerflow.util.StatusBarUtil;
import com.belriria.customerflow.util.ThreadUtils;
import com.belriria.customerflow.util.ToastUtils;
import com.belriria.customerflow.R;

import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import eventbus.EventBusManager;

import listener.ImageLoadListener;

/**
 * Views are injected by LoginActivity_ViewBinding, while context, mPresenter, showLoading and
 * hideLoading come from BaseActivity.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {
    private static final String TAG = "LoginActivity";
    @BindView(R.id.phone_edit_text)
    EditText mPhoneEditText;
    @BindView(R.id.img_code_edit_text)
    EditText mImgCodeEditText;
    @BindView(R.id.msg_code_edit_text)
    EditText mMsgCodeEditText;
    @BindView(R.id.img_msg_code)
    ImageView mMsgCodeImg;
    @BindView(R.id.send_code)
    TextView mSendCode;
    @BindView(R.id.login)
    TextView mLogin;
    @BindView(R.id.clear_phone_img)
    ImageView mClearPhoneImg;
    @BindView(R.id.count_down)
    TextView mCountDown;
    @BindView(R.id.check_box_img)
    ImageView mCheckBoxImg;
    @BindView(R.id.img_code_edit_progress_bar)
    ProgressBar mImgCodeProgressBar;
    @BindView(R.id.tv_or)
    TextView mOr;
    @BindView(R.id.check_box_agreement)
    TextView mCheckBoxAgreement;
    /**
     * Seconds left in the resend countdown, lowered once per timer tick on the UI thread and put
     * back to 60 when it reaches zero so that the next countdown starts full.
     */
    private int countDownSeconds = 60;
    /**
     * Random UUID made by each successful loadImgCode call; it is part of the captcha image URL
     * and is sent with the SMS request, so the typed captcha must match the image loaded last.
     */
    private String captchaNonce;
    /**
     * 登录入口来源
     */
    private String loginSource;
    /**
     * Non-null only while a countdown runs; stopCountDown cancels it and clears it.
     */
    private Timer countDownTimer;

    /**
     * Stores the source under the "key_login" extra, which initData reads back into loginSource; a
     * null or empty source makes a successful login open MainActivity.
     */
    public static void start(Context context, String loginSource) {
        Intent starter = new Intent(context, LoginActivity.class);
        starter.putExtra("key_login", loginSource);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setDarkStatusBar(this);
        // Null when the activity was started without the extra, which loginSucc treats the same as
        // an empty source.
        loginSource = getIntent().getStringExtra("key_login");
        mPhoneEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (DeviceUtils.getSDKVersionCode() < 29 && hasFocus) {
                String phone = mPhoneEditText.getText().toString().trim();
                TextUtils.isEmpty(phone);
            }
        });
        mPhoneEditText.addTextChangedListener(phoneTextWatcher);
        mImgCodeEditText.addTextChangedListener(imgCodeTextWatcher);
        mMsgCodeEditText.addTextChangedListener(msgCodeTextWatcher);
        // The agreement box starts unticked, so the first login attempt stops at the agreement
        // dialog.
        mCheckBoxImg.setSelected(false);
        setAgreementText();
        // The first captcha image is requested 10 ms after setup through ThreadUtils.
        ThreadUtils.getInstance().postDelayed(this::loadImgCode, 10);
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    private final TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Send-code is enabled only when the phone is non-empty and the captcha has at least 4
            // characters, and login also needs a non-empty SMS code; an empty phone hides the
            // clear icon and disables both buttons.
            String phone = s.toString().trim();
            if (phone.length() > 0) {
                ChartUtils.setViewsVisibility(View.VISIBLE, mClearPhoneImg);
                String imgCode = mImgCodeEditText.getText().toString().trim();
                if (imgCode.length() >= 4) {
                    updateSendCodeButton(true);
                    String code = mMsgCodeEditText.getText().toString().trim();
                    updateLoginButton(!TextUtils.isEmpty(code));
                } else {
                    updateSendCodeButton(false);
                    updateLoginButton(false);
                }
            } else {
                ChartUtils.setViewsVisibility(View.GONE, mClearPhoneImg);
                updateSendCodeButton(false);
                updateLoginButton(false);
            }
        }
    };

    private final TextWatcher imgCodeTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Same rule applied from the captcha field, so when loadImgCode clears this field both
            // buttons are disabled until a new captcha is typed.
            String imgCode = s.toString().trim();
            String phone = mPhoneEditText.getText().toString().trim();
            if (imgCode.length() >= 4 && !TextUtils.isEmpty(phone)) {
                updateSendCodeButton(true);
                String code = mMsgCodeEditText.getText().toString().trim();
                updateLoginButton(!TextUtils.isEmpty(code));
            } else {
                updateSendCodeButton(false);
                updateLoginButton(false);
            }
        }
    };

    private final TextWatcher msgCodeTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Login is enabled only when this code is non-empty and the other two fields pass the
            // same checks; the send-code button is left unchanged.
            String code = s.toString().trim();
            if (code.length() > 0) {
                String imgCode = mImgCodeEditText.getText().toString().trim();
                String phone = mPhoneEditText.getText().toString().trim();
                updateLoginButton(imgCode.length() >= 4 && !TextUtils.isEmpty(phone));
            } else {
                updateLoginButton(false);
            }
        }
    };

    /**
     * Sets the enabled flag together with its matching look: false gives the translucent
     * background and primary text colour.
     */
    private void updateLoginButton(boolean logon) {
        if (logon) {
            mLogin.setEnabled(true);
            mLogin.setBackgroundResource(R.drawable.bj_shape_gradient_green_radius_15);
            mLogin.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            mLogin.setBackgroundResource(R.drawable.bj_shape_gradient_green_radius_15_alpha);
            mLogin.setTextColor(ContextCompat.getColor(context, R.color.primaryTextColor));
            mLogin.setEnabled(false);
        }
    }

    private void updateSendCodeButton(boolean enabled) {
        if (enabled) {
            mSendCode.setEnabled(true);
            mSendCode.setTextColor(getColor(R.color.colorAccent));
        } else {
            mSendCode.setTextColor(getColor(R.color.primaryTextColor));
            mSendCode.setEnabled(false);
        }
    }

    /**
     * Does nothing when no timer exists, so teardown and restart can both call it.
     */
    private void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Shows the full count at once, swaps the send button for the countdown label and schedules a
     * tick every 1000 ms, the first one a second later. Example: from 60 the label reads 60, then
     * 59 after one second; the tick that brings it to 0 stops the timer, sets the count back to 60
     * and shows the send button again with its text restored.
     */
    private void startCountDown() {
        stopCountDown();
        mCountDown.setText(String.format(getString(R.string.str_time_count_down), countDownSeconds));
        ChartUtils.setViewsVisibility(View.GONE, mSendCode);
        ChartUtils.setViewsVisibility(View.VISIBLE, mCountDown);
        if (countDownTimer == null) {
            countDownTimer = new Timer();
            countDownTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The TimerTask runs on the Timer's own thread, so the view changes and the
                    // shared counter are handed to the UI thread.
                    runOnUiThread(() -> {
                        // mCountDown becomes null once the view binding is cleared, so a late tick
                        // after teardown does nothing.
                        if (mCountDown == null) {
                            return;
                        }
                        countDownSeconds--;
                        if (countDownSeconds <= 0) {
                            stopCountDown();
                            countDownSeconds = 60;
                            ChartUtils.setViewsVisibility(View.VISIBLE, mSendCode);
                            ChartUtils.setViewsVisibility(View.GONE, mCountDown);
                            mSendCode.setText(getString(R.string.str_send_code));
                        } else {
                            mCountDown.setText(String.format(
                                    getString(R.string.str_time_count_down), countDownSeconds));
                        }
                    });
                }
            }, 1000, 1000);
        }
    }

    /**
     * Every bound clickable view is routed here by LoginActivity_ViewBinding, and the switch picks
     * the action by view id.
     */
    @OnClick({R.id.login, R.id.send_code, R.id.img_msg_code, R.id.clear_phone_img, R.id.check_box_img, R.id.back, R.id.no_receive_msg_code})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        String phone, imgCode, code;
        switch (view.getId()) {
            case R.id.login:
                toLogin();
                break;
            case R.id.no_receive_msg_code:
                NoReceiveMsgHelpActivity.start(context);
                break;
            case R.id.send_code:
                if (!NetworkUtils.isInternetAvailable(context)) {
                    ToastUtils.show(getString(R.string.str_ssid_is_no_config));
                    return;
                }
                phone = mPhoneEditText.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(getString(R.string.str_input_phone_tip));
                    return;
                }
                // The phone must have at least 11 characters and start with "1".
                if (phone.length() < 11 || !phone.startsWith("1")) {
                    ToastUtils.show(getString(R.string.str_input_phone_tip));
                    return;
                }
                imgCode = mImgCodeEditText.getText().toString().trim();
                if (TextUtils.isEmpty(imgCode)) {
                    ToastUtils.show(getString(R.string.str_img_code_err));
                    return;
                }
                // The captcha must have exactly 4 characters, which is stricter than the watchers'
                // rule of at least 4.
                if (imgCode.length() != 4) {
                    ToastUtils.show(getString(R.string.str_img_code_err));
                    return;
                }
                if (ClickUtils.isFastClick()) {
                    return;
                }
                LogUtils.logError(TAG, "发送短信验证码");
                // Stays disabled until the presenter answers through notifyMsgCodeSendSucc or
                // notifyImgCodeError, which both enable it again, so repeated taps send no
                // duplicate requests.
                mSendCode.setEnabled(false);
                MsgCodeReqBean reqBean = new MsgCodeReqBean();
                reqBean.setCaptchaCode(mImgCodeEditText.getText().toString().trim());
                // The nonce links this captcha answer to the image loaded last.
                reqBean.setCaptchaNonce(captchaNonce);
                reqBean.setMobile(mPhoneEditText.getText().toString().trim());
                reqBean.setRequestSource("login_android");
                mPresenter.sendMsgCode(reqBean);
                break;
            case R.id.img_msg_code:
                loadImgCode();
                break;
            case R.id.clear_phone_img:
                // Setting empty text fires the phone watcher, which hides the clear icon and
                // disables both buttons.
                mPhoneEditText.setText("");
                break;
            case R.id.check_box_img:
                if (mCheckBoxImg.isSelected()) {
                    mCheckBoxImg.setSelected(false);
                } else {
                    mCheckBoxImg.setSelected(true);
                }
                break;
            case R.id.back:
                onBackPressed();
                break;
        }
    }

    /**
     * Each call with network makes a new nonce, so the answer to any earlier image no longer
     * matches. If the image fails to load, another call is posted, which retries with a fresh
     * nonce; without network only a toast is shown and the old image and nonce stay in place.
     */
    private void loadImgCode() {
        try {
            if (!NetworkUtils.isInternetAvailable(context)) {
                ToastUtils.show(getString(R.string.str_ssid_is_no_config));
                return;
            }
            // The progress bar is hidden only when loading completes, so it stays visible across
            // failed retries.
            ChartUtils.setViewsVisibility(View.VISIBLE, mImgCodeProgressBar);
            captchaNonce = UUID.randomUUID().toString();
            ImageLoader.loadImage(context, AppConfig.getBaseUrl() + "open/api/v1/captcha/random?nonce=" + captchaNonce, mMsgCodeImg, new ImageLoadListener() {
                @Override
                public void onLoadingComplete() {
                    LogUtils.logError(TAG, "onLoadingComplete");
                    ChartUtils.setViewsVisibility(View.GONE, mImgCodeProgressBar);
                }

                @Override
                public void onLoadingError() {
                    LogUtils.logError(TAG, "onLoadingError");
                    ThreadUtils.getInstance().post(LoginActivity.this::loadImgCode);
                }
            });
            // Clearing the captcha input right after the request starts makes the user type the
            // answer to the new image.
            mImgCodeEditText.setText("");
        } catch (Exception ex) {
            // Any exception thrown while building the request is only printed.
            ex.printStackTrace();
        }
    }

    /**
     * 登录操作
     */
    private void toLogin() {
        // The checks run in this order: network, phone non-empty, phone at least 11 characters
        // starting with "1", captcha exactly 4 characters, agreement ticked. The first one that
        // fails shows a toast, or the agreement dialog, and returns. The SMS code itself is not
        // checked here.
        LogUtils.logError(TAG, "登录");
        if (!NetworkUtils.isInternetAvailable(context)) {
            ToastUtils.show(getString(R.string.str_ssid_is_no_config));
            return;
        }
        String phone = mPhoneEditText.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(getString(R.string.str_input_phone_tip));
            return;
        }
        if (phone.length() < 11 || !phone.startsWith("1")) {
            ToastUtils.show(getString(R.string.str_input_phone_tip));
            return;
        }
        String imgCode = mImgCodeEditText.getText().toString().trim();
        if (TextUtils.isEmpty(imgCode)) {
            ToastUtils.show(getString(R.string.str_img_code_err));
            return;
        }
        if (imgCode.length() != 4) {
            ToastUtils.show(getString(R.string.str_img_code_err));
            return;
        }

        // With the box unticked the dialog is shown; its confirm button ticks the box and calls
        // this method again, so the second pass gets past this check.
        if (!mCheckBoxImg.isSelected()) {
            KeyboardUtil.hideKeyboardForActivity(context);
            showAgreementDialog(context);
            return;
        }
        if (ClickUtils.isFastClick()) {
            return;
        }
        KeyboardUtil.hideKeyboardForActivity(context);
        UserLoginReqBean reqBean = new UserLoginReqBean();
        reqBean.setName(phone);
        reqBean.setChannel(AppInfoUtils.getChannel(context));
        // The SMS code is sent in the password field.
        reqBean.setPassword(mMsgCodeEditText.getText().toString().trim());
        reqBean.setSource("android");
        String deviceId = DeviceIdHolder.getInstance().getOaid();
        // Uses the OAID from DeviceIdHolder, and falls back to AppInfoUtils.getDeviceId when that
        // is null or empty.
        reqBean.setDevice(TextUtils.isEmpty(deviceId) ? AppInfoUtils.getDeviceId(context) : deviceId);
        // The loading indicator stays up until loginSucc or loginFail hides it.
        showLoading("");
        mPresenter.login(reqBean);
    }

    /**
     * Turns the two agreement names in the dialog text into links by finding them with indexOf, so
     * str_user_agreement_2 and str_privacy_agreement_2 must both appear word for word in that
     * text; only their first occurrence is linked.
     */
    private void showAgreementDialog(Context context) {
        View alertDialogView = LayoutInflater.from(context).inflate(R.layout.bj_alert_dialog_agreement, null);
        TextView alertDialogContent = alertDialogView.findViewById(R.id.alert_dialog_content);
        // A transparent highlight stops the tapped link from being shaded.
        alertDialogContent.setHighlightColor(ContextCompat.getColor(context, R.color.transparent));
        String content = alertDialogContent.getText().toString();
        SpannableString spannableString = new SpannableString(content);
        ClickableSpan clickSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.start(context, AppConfig.USER_AGREEMENT_URL, getString(R.string.str_user_agreement));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(context, R.color.colorAccent));
                ds.clearShadowLayer();
                ds.setUnderlineText(false);
            }
        };
        String name1 = context.getString(R.string.str_user_agreement_2);
        int st1 = content.indexOf(name1);
        spannableString.setSpan(clickSpan1, st1, st1 + name1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.start(context, AppConfig.PRIVACY_POLICY_URL, getString(R.string.privacy_agreement));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(context, R.color.colorAccent));
                ds.clearShadowLayer();
                ds.setUnderlineText(false);
            }
        };
        String name2 = context.getString(R.string.str_privacy_agreement_2);
        int st2 = content.indexOf(name2);
        spannableString.setSpan(clickSpan2, st2, st2 + name2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        alertDialogContent.setText(spannableString);
        // LinkMovementMethod is needed for the ClickableSpans to receive taps.
        alertDialogContent.setMovementMethod(LinkMovementMethod.getInstance());
        AlertDialog alertDialog = DialogUtils.showCenterDialog((Activity) context, alertDialogView);
        alertDialogView.findViewById(R.id.tv_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves the box unticked, so the login does not go on.
                DialogUtils.dismissAlertDialog(alertDialog);
            }
        });
        alertDialogView.findViewById(R.id.tv_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckBoxImg.setSelected(true);
                DialogUtils.dismissAlertDialog(alertDialog);
                toLogin();
            }
        });
        // showCenterDialog creates the dialog, and it is shown here only after both buttons have
        // their listeners.
        DialogUtils.showAlertDialog((Activity) context, alertDialog);
    }

    /**
     * If judgeStatisticsStart returns false, record sync starts instead. An empty
     * loginSource opens the main screen. Any other source sets the global flag and posts a
     * LoginEvent for that source. onBackPressed then closes this screen, and for
     * "key_token_expire" it also launches the main screen.
     */
    @Override
    public void loginSucc() {
        hideLoading();
        if (!VideoStatisticsManager.getInstance().judgeStatisticsStart()) {
            RecordSyncService.startService(context);
        }
        if (TextUtils.isEmpty(loginSource)) {
            MainActivity.launch(context);
        } else {
            AppState.loginStateChanged = true;
            EventBusManager.getInstance().post(new LoginEvent(loginSource));
            // This source also opens StatisticalRecordsActivity before the login screen closes.
            if (TextUtils.equals(loginSource, "key_statistics_end_to_login")) {
                StatisticalRecordsActivity.launch(context);
            }
        }
        onBackPressed();
    }

    @Override
    public void loginFail() {
        hideLoading();
    }

    @Override
    public void reload() {
    }

    @Override
    public void notifyMsgCodeSendSucc() {
        // Re-enables the send button, which startCountDown then hides, clears any old SMS code and
        // raises the keyboard on that field before the 60-second countdown starts.
        mSendCode.setEnabled(true);
        clearMsgCodeInput();
        startCountDown();
    }

    @Override
    public void notifyImgCodeError(NetException exception) {
        mSendCode.setEnabled(true);
        // Error code 52422 is handled as a wrong captcha: a new image is loaded, which gives a new
        // nonce and an empty field, and the keyboard is raised on the captcha field. Any other
        // code only shows the server message.
        if (exception.getCode() == 52422) {
            ToastUtils.show(getString(R.string.str_img_code_err));
            loadImgCode();
            KeyboardUtil.showKeyboard(mImgCodeEditText);
        } else {
            ToastUtils.show(exception.getMessage());
        }
    }

    private void clearMsgCodeInput() {
        mMsgCodeEditText.setText("");
        KeyboardUtil.showKeyboard(mMsgCodeEditText);
    }

    @Override
    public void onBackPressed() {
        // For the "key_token_expire" source MainActivity is opened before this screen finishes;
        // every other source only finishes.
        if (TextUtils.equals(loginSource, "key_token_expire")) {
            MainActivity.launch(context);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels the Timer so that no more ticks are scheduled once the screen is gone.
        stopCountDown();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Adds two links to the checkbox label by character offsets rather than by searching, so the
     * label must start with str_login_tip_1 followed directly by str_user_agreement_2. Example: a
     * 5-character tip and a 4-character agreement name put the first link on characters 5 to 9.
     */
    private void setAgreementText() {
        mCheckBoxAgreement.setHighlightColor(getColor(android.R.color.transparent));
        SpannableString spannableString = new SpannableString(mCheckBoxAgreement.getText());
        ClickableSpan clickSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.start(context, AppConfig.USER_AGREEMENT_URL, getString(R.string.str_user_agreement));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getColor(R.color.colorAccent));
                ds.clearShadowLayer();
                ds.setUnderlineText(false);
            }
        };
        int st1 = getString(R.string.str_login_tip_1).length();
        int ed1 = getString(R.string.str_user_agreement_2).length();
        spannableString.setSpan(clickSpan1, st1, st1 + ed1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.start(context, AppConfig.PRIVACY_POLICY_URL, getString(R.string.privacy_agreement));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getColor(R.color.colorAccent));
                ds.clearShadowLayer();
                ds.setUnderlineText(false);
            }
        };
        // st2 is the length of the user-agreement name and ed2 the length of the "and" string.
        int st2 = getString(R.string.str_user_agreement_2).length();
        int ed2 = getString(R.string.and).length();
        if (TextUtils.equals("ko", LanguageUtils.getLanguageCode())) {
            // 韩语的特殊处理，韩语当需要单独处理
            int st = st1 + ed2 + ed1;
            // Example: st1 = 5, ed1 = 4, ed2 = 2 give st = 11 and an end of 4 + 11 - 1 = 14.
            spannableString.setSpan(clickSpan2, st, st2 + st - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            int length = mCheckBoxAgreement.getText().toString().length();
            // Other languages link the last st2 characters of the label; a 20-character label with
            // st2 = 4 gets a link on characters 16 to 20.
            spannableString.setSpan(clickSpan2, length - st2, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mCheckBoxAgreement.setText(spannableString);
        mCheckBoxAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
