/*
 * Login screen for a camera reached over Wi-Fi. initView shows the camera Wi-Fi name from
 * WifiNameUtils and starts with the password hidden. Tapping the login view passes the trimmed
 * password and that Wi-Fi name to the OwlCameraManager singleton, with this activity as listener.
 * The manager reports back through three callbacks: start opens a loading dialog, success closes
 * it and moves on to the play screen, and failure closes it and shows a toast chosen by error
 * code. The eye icon switches password visibility, and a TextWatcher shows the icon only while the
 * trimmed password is non-empty.
 */
package com.belriria.customerflow.ui.owlcamera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belriria.customerflow.R;
import com.belriria.customerflow.base.activity.BaseActivity;
import com.belriria.customerflow.contract.LoginOwlCameraContract;
import com.belriria.customerflow.manager.OwlCameraManager;
import com.belriria.customerflow.util.WifiNameUtils;
import com.belriria.customerflow.util.KeyboardUtil;
import com.belriria.customerflow.util.StatusBarUtil;
import com.belriria.customerflow.util.ToastUtils;
import com.belriria.customerflow.util.ChartUtils;
import com.belriria.customerflow.util.LogUtils;

import app.presenter.LoginOwlCameraPresenter;

/**
 * Owl摄像头登录 <br>
 */
public class LoginOwlCameraActivity extends BaseActivity<LoginOwlCameraPresenter> implements LoginOwlCameraContract.View,
        OwlCameraManager.OnOwlCameraManagerListener {
    /**
     * Log tag for the login callbacks.
     */
    private final static String TAG = LoginOwlCameraActivity.class.getSimpleName();

    @BindView(R.id.mMainContentLayout)
    ViewGroup mMainContentLayout;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.mWifiName)
    TextView mWifiName;
    @BindView(R.id.mPasswordEdit)
    EditText mPasswordEdit;

    @BindView(R.id.mVisiImg)
    ImageView mVisiImg;

    /**
     * Mirrors the eye icon and input mode; false matches the hidePassword call in initView, and
     * only the mVisiImg click flips it.
     */
    private boolean isPasswordVisible = false;

    @Override
    public void reload() {

    }

    /**
     * Starts the screen with an explicit intent and no extras; everything it shows is read again
     * in initView.
     */
    public static void launch(Context mContext) {
        Intent intent = new Intent();
        intent.setClass(mContext, LoginOwlCameraActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_owl_camera;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setLightStatusBar(this);
        titleText.setText(R.string.txt_owl_device);
        // The watcher only runs on later edits, so the eye icon's first visibility comes from the
        // layout.
        mPasswordEdit.addTextChangedListener(passwordWatcher);
        KeyboardUtil.hidePassword(mPasswordEdit);
        // Read once here; login later sends this displayed text, so a Wi-Fi change after opening
        // is not picked up until the screen is reopened.
        mWifiName.setText(WifiNameUtils.getCameraWifiName(mContext));
    }

    @Override
    protected LoginOwlCameraPresenter createPresenter() {
        return new LoginOwlCameraPresenter();
    }

    @Override
    protected void onDestroy() {
        // Closes a loading dialog left by a login still in progress before the activity is torn
        // down.
        dismissDialog();
        super.onDestroy();
    }

    @OnClick({R.id.backView, R.id.mVisiImg, R.id.loginView})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backView:
                finish();
                break;
            case R.id.loginView:
                // Only the password is trimmed. Because this activity is the listener, the outcome
                // comes back through onStartOwlCameraLogin, onSuccessOwlCameraLogin and
                // onFailOwlCameraLogin.
                OwlCameraManager.getInstance().login(mPasswordEdit.getText().toString().trim(), mWifiName.getText().toString(), this);
                break;
            case R.id.mVisiImg: {
                // Each branch keeps the flag, the icon and the input mode in step, so every tap
                // flips all three together.
                if (isPasswordVisible) {
                    isPasswordVisible = false;
                    mVisiImg.setImageResource(R.mipmap.eye_close_gray);
                    KeyboardUtil.hidePassword(mPasswordEdit);
                } else {
                    isPasswordVisible = true;
                    mVisiImg.setImageResource(R.mipmap.eye_open_gray);
                    KeyboardUtil.showPassword(mPasswordEdit);
                }
                // The position is the trimmed length. For " ab " the raw length is 4 but the
                // cursor goes to 2.
                mPasswordEdit.setSelection(mPasswordEdit.getText().toString().trim().length());//把光标调到最后位置
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onStartOwlCameraLogin() {
        LogUtils.logDebug(TAG, "onStartOwlCameraLogin--->");
        showLoadingDialog(getString(R.string.dialog_loading_connecting));
    }

    @Override
    public void onSuccessOwlCameraLogin(String message) {
        LogUtils.logDebug(TAG, "onSuccessOwlCameraLogin--->");
        dismissDialog();
        ToastUtils.show(getString(R.string.txt_device_connect_successful));
        // Opens the play screen, then finishes so Back does not return to the login form.
        OwlCameraPLayActivity.start(mContext);
        finish();
    }

    @Override
    public void onFailOwlCameraLogin(int errorCode) {
        LogUtils.logDebug(TAG, "onFailOwlCameraLogin---errorId--->" + errorCode);
        dismissDialog();
        // Codes -11301 and -11302 share one message, and 100, -11307, -11303 and -11304 each have
        // their own. Any other code, including one not listed, gets the generic connect-fail
        // message.
        if (errorCode == -11301 || errorCode == -11302) {
            ToastUtils.show(getString(R.string.txt_cannot_connect_device));
        } else if (errorCode == 100) {
            ToastUtils.show(getString(R.string.txt_password_empty));
        } else if (errorCode == -11307) {
            ToastUtils.show(getString(R.string.txt_cannot_use_serial_dev));
        } else if (errorCode == -11303) {
            ToastUtils.show(getString(R.string.txt_cannot_verify_user_identity));
        } else if (errorCode == -11304) {
            ToastUtils.show(getString(R.string.txt_password_error));
        } else {
            ToastUtils.show(getString(R.string.txt_connect_fail));
        }
    }


    /**
     * Shows the eye icon only while there is something to reveal; only afterTextChanged does any
     * work.
     */
    private final TextWatcher passwordWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String pw = editable.toString().trim();
            // Whitespace does not count: "   " trims to empty, so the icon is hidden.
            if (pw.length() > 0) {
                ChartUtils.setViewsVisibility(View.VISIBLE, mVisiImg);
            } else {
                ChartUtils.setViewsVisibility(View.GONE, mVisiImg);
            }
        }
    };

}
