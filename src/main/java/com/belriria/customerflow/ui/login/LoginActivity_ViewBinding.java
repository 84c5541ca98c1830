/*
 * Connects LoginActivity to its inflated layout. The constructor looks up each required view,
 * assigns it to the activity's fields and gives seven clickable views a DebouncingOnClickListener
 * that passes the tapped view to onViewClicked. Those seven views are also kept here so that
 * unbind can remove their listeners and clear the activity's view references; unbind may run only
 * once.
 */
package com.belriria.customerflow.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.customerflow.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private LoginActivity target;
    /**
     * Kept only so that unbind can remove the click listeners.
     */
    private View msgCodeImgView, sendCodeView, loginView, clearPhoneView, checkBoxView, backView, noReceiveMsgView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or the view is not of the given
        // class; the quoted text names the field in that error.
        target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.phone_edit_text, "field 'mPhoneEditText'", EditText.class);
        target.mImgCodeEditText = Utils.findRequiredViewAsType(source, R.id.img_code_edit_text, "field 'mImgCodeEditText'", EditText.class);
        target.mMsgCodeEditText = Utils.findRequiredViewAsType(source, R.id.msg_code_edit_text, "field 'mMsgCodeEditText'", EditText.class);

        // A view that is both a field and a click target is looked up once, cast for the field and
        // kept for unbinding.
        View v1 = Utils.findRequiredView(source, R.id.img_msg_code, "field 'mMsgCodeImg' and method 'onViewClicked'");
        target.mMsgCodeImg = Utils.castView(v1, R.id.img_msg_code, "field 'mMsgCodeImg'", ImageView.class);
        msgCodeImgView = v1;
        v1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Each listener only forwards the view, and onViewClicked chooses the action by
                // its id.
                target.onViewClicked(v);
            }
        });

        View v2 = Utils.findRequiredView(source, R.id.send_code, "field 'mSendCode' and method 'onViewClicked'");
        target.mSendCode = Utils.castView(v2, R.id.send_code, "field 'mSendCode'", TextView.class);
        sendCodeView = v2;
        v2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View v3 = Utils.findRequiredView(source, R.id.login, "field 'mLogin' and method 'onViewClicked'");
        target.mLogin = Utils.castView(v3, R.id.login, "field 'mLogin'", TextView.class);
        loginView = v3;
        v3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View v4 = Utils.findRequiredView(source, R.id.clear_phone_img, "field 'mClearPhoneImg' and method 'onViewClicked'");
        target.mClearPhoneImg = Utils.castView(v4, R.id.clear_phone_img, "field 'mClearPhoneImg'", ImageView.class);
        clearPhoneView = v4;
        v4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.mCountDown = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'mCountDown'", TextView.class);

        View v5 = Utils.findRequiredView(source, R.id.check_box_img, "field 'mCheckBoxImg' and method 'onViewClicked'");
        target.mCheckBoxImg = Utils.castView(v5, R.id.check_box_img, "field 'mCheckBoxImg'", ImageView.class);
        checkBoxView = v5;
        v5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.mImgCodeProgressBar = Utils.findRequiredViewAsType(source, R.id.img_code_edit_progress_bar, "field 'mImgCodeProgressBar'", ProgressBar.class);
        target.mOr = Utils.findRequiredViewAsType(source, R.id.tv_or, "field 'mOr'", TextView.class);
        target.mCheckBoxAgreement = Utils.findRequiredViewAsType(source, R.id.check_box_agreement, "field 'mCheckBoxAgreement'", TextView.class);

        // The back and no_receive_msg_code views get only a click binding and no field.
        View v6 = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = v6;
        v6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View v7 = Utils.findRequiredView(source, R.id.no_receive_msg_code, "method 'onViewClicked'");
        noReceiveMsgView = v7;
        v7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity t = target;
        if (t == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeated call throws instead of working on views that are already
        // null.
        target = null;

        t.mPhoneEditText = null;
        t.mImgCodeEditText = null;
        t.mMsgCodeEditText = null;
        t.mMsgCodeImg = null;
        t.mSendCode = null;
        t.mLogin = null;
        t.mClearPhoneImg = null;
        // Clearing mCountDown makes any pending countdown tick in LoginActivity return early.
        t.mCountDown = null;
        t.mCheckBoxImg = null;
        t.mImgCodeProgressBar = null;
        t.mOr = null;
        t.mCheckBoxAgreement = null;

        // Listeners are removed before the references are dropped, so the views no longer hold the
        // anonymous listeners, which hold the activity.
        msgCodeImgView.setOnClickListener(null); msgCodeImgView = null;
        sendCodeView.setOnClickListener(null); sendCodeView = null;
        loginView.setOnClickListener(null); loginView = null;
        clearPhoneView.setOnClickListener(null); clearPhoneView = null;
        checkBoxView.setOnClickListener(null); checkBoxView = null;
        backView.setOnClickListener(null); backView = null;
        noReceiveMsgView.setOnClickListener(null); noReceiveMsgView = null;
    }
}
