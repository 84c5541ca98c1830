/*
 * Account-cancellation screen, opened from SettingActivity through launch. initView styles the
 * status bar and sets the title, and the close button is the only bound action; it finishes the
 * activity.
 */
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
import com.belriria.customerflow.util.StatusBarUtil;

import app.presenter.CancelAccountPresenter;

public class CancleAccountActivity extends BaseActivity<CancelAccountPresenter> implements CancleAccountContract.View {

    @BindView(R.id.title_text)
    TextView titleText;

    /**
     * Needs no extras, because the screen reads nothing from its intent.
     */
    public static void launch(Context context){
        Intent intent = new Intent();
        intent.setClass(context,CancleAccountActivity.class);
        context.startActivity(intent);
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
    protected void initView() {
        // Makes the same two status-bar calls, in the same order, as SettingActivity.initView, so
        // both screens share the same status-bar look.
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setLightStatusBar(this);

        titleText.setText(getString(R.string.cancle_account));
    }

    @Override
    public void reload() {

    }

    @OnClick(R.id.close)
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View v) {
        // close is the only id listed in @OnClick, so this check filters nothing today but guards
        // against ids added later.
        if(v.getId()==R.id.close){
            finish();
        }
    }
}
