package com.belriria.customerflow.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belriria.customerflow.R;
import com.belriria.customerflow.base.activity.BaseActivity;
import com.belriria.customerflow.contract.records.CancleAccountContract;
import com.belriria.customerflow.util.StatusBarUtils;

import presenter.CancleAccountPresenter;

/**
 * Static screen for account cancellation. Its only action is closing.
 */
public class CancleAccountActivity extends BaseActivity<CancleAccountPresenter> implements CancleAccountContract.View {

    @BindView(R.id.title_text)
    TextView titleText;

    public static void launch(Context context){
        Intent intent = new Intent();
        intent.setClass(context,CancleAccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected CancleAccountPresenter createPresenter() {
        return new CancleAccountPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancle_account;
    }

    @Override
    protected void initView() {
        // Transparent status bar with light mode, matching SettingActivity's header.
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightMode(this);

        titleText.setText(getString(R.string.cancle_account));
    }

    @Override
    public void reload() {

    }

    /**
     * Only the close button is bound here. Any other id is ignored.
     */
    @OnClick(R.id.close)
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View v) {
        if(v.getId()==R.id.close){
            finish();
        }
    }
}
