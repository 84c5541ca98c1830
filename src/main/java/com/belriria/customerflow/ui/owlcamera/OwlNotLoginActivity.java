/*
 * Screen shown for the camera feature when the user is not logged in. initViews sets the title and
 * hint text, shows the not-logged-in panel and registers this activity on the default EventBus.
 * The login button opens LoginActivity with a key string. When a LoginEvent is delivered, this
 * screen returns RESULT_OK to its caller and closes. Registration is undone in onDestroy.
 */
package com.belriria.customerflow.ui.owlcamera;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belriria.customerflow.R;
import com.belriria.customerflow.base.activity.BaseActivity;
import com.belriria.customerflow.contract.OwlNotLoginContract;
import com.belriria.customerflow.model.bean.eventbus.LoginEvent;
import com.belriria.customerflow.ui.login.LoginActivity;
import com.belriria.customerflow.util.StatusBarUtil;

import app.presenter.OwlNotLoginPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OwlNotLoginActivity extends BaseActivity<OwlNotLoginPresenter> implements OwlNotLoginContract.View {
    @BindView(R.id.owl_camera_main_layout)
    ViewGroup mMainContentLayout;

    @BindView(R.id.title_tv)
    TextView titleText;

    @BindView(R.id.owl_not_login_main_layout)
    ViewGroup mNotLoginLayout;

    @BindView(R.id.owl_tip_tv)
    TextView mTips;

    @Override
    protected OwlNotLoginPresenter createPresenter() {
        return new OwlNotLoginPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_owl_not_loggin;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setLightStatusBar(this);

        titleText.setText(R.string.owl_camera);
        mTips.setText(R.string.owl_camera__not_login_tips);
        mNotLoginLayout.setVisibility(View.VISIBLE);
        // Registration comes after the views are set up and pairs with the unregister in
        // onDestroy. EventBus throws if the same subscriber registers twice without unregistering
        // in between.
        EventBus.getDefault().register(this);
    }

    @Override
    public void reload() {

    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no LoginEvent can reach this activity while it
        // is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * MAIN delivery means setResult and finish run on the UI thread even if the event is posted
     * from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent loginEvent) {
        // The result intent carries no extras, so the caller learns only that login succeeded via
        // RESULT_OK.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.left_img, R.id.owl_login_btn})
    public void onViewClicked(View view) {
        // Only these two ids get an action; a click from any other view passed in does nothing.
        switch (view.getId()) {
            case R.id.left_img:
                finish();
                break;

            case R.id.owl_login_btn:
                LoginActivity.start(mContext, "key_statistics_records_to_login");
                break;
        }
    }
}
