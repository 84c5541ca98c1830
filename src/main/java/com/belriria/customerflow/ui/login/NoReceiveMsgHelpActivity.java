/*
 * Shows a static help page for users who do not receive the SMS message. initData makes the status
 * bar transparent with dark icons and fills the title from a string resource, while the views and
 * the back-button click are bound by the companion ButterKnife binding class.
 */
package com.belriria.customerflow.ui.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.NoReceiveMsgHelpPresenter;

import com.belriria.customerflow.R;
import com.belriria.customerflow.base.activity.BaseActivity;
import com.belriria.customerflow.contract.NoReceiveMsgHelpContract;
import com.belriria.customerflow.util.StatusBarUtil;

public class NoReceiveMsgHelpActivity extends BaseActivity<NoReceiveMsgHelpPresenter> implements NoReceiveMsgHelpContract.View {

    @BindView(R.id.main_content_layout)
    ViewGroup mMainContentLayout;
    @BindView(R.id.title)
    TextView titleText;
    @BindView(R.id.content)
    TextView mContent;


    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, NoReceiveMsgHelpActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setDarkStatusBar(this);
        // Only the title is set here; the content text comes from the layout.
        titleText.setText(getString(R.string.noreceive_msg_help_title));
    }


    @Override
    protected NoReceiveMsgHelpPresenter createPresenter() {
        return new NoReceiveMsgHelpPresenter();
    }

    /**
     * Left empty, so a reload request does nothing on this page.
     */
    @Override
    public void reload() {

    }

    @OnClick(R.id.back_btn)
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View v) {
        // The handler is bound only to back_btn, so this check always matches and closes the page.
        if (v.getId() == R.id.back_btn) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        // The ids bound by the binding class must exist in this layout.
        return R.layout.ui_activity_no_receive;
    }
}
