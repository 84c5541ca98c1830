/*
 * Sets up a screen whose only wired behaviour is showing its title and closing when the close
 * button is tapped. The base class takes the layout id and presenter from the overrides below.
 * CancleAccountActivity_ViewBinding fills titleText and routes the close click to onViewClicked.
 */
package com.belriria.customerflow.ui.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.CancelAccountPresenter;

import com.belriria.customerflow.R;
import com.belriria.customerflow.base.activity.BaseActivity;
import com.belriria.customerflow.contract.records.CancleAccountContract;
import com.belriria.customerflow.util.StatusBarUtil;

/**
 * Describe:注销
 */
public class CancleAccountActivity extends BaseActivity<CancelAccountPresenter> implements CancleAccountContract.View {
    //标题
    @BindView(R.id.title_text)
    TextView titleText;

    /**
     * 启动此页面
     *
     * @param context
     */
    public static void start(Context context) {
        // Opens this screen without extras, so the screen needs nothing from the caller.
        Intent intent = new Intent();
        intent.setClass(context, CancleAccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setDarkStatusBar(this);
        titleText.setText(getString(R.string.cancle_account));
    }

    @Override
    protected CancelAccountPresenter createPresenter() {
        return new CancelAccountPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancle_account;
    }


    @Override
    public void reload() {

    }

    @OnClick(R.id.close)
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        // Only the close id is bound to this handler, so the bound views never reach the default
        // branch.
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            default:
        }
    }
}
