/*
 * Shows a help page whose sections sit inside a NestedScrollView, with a title bar, a back button
 * and four jump buttons that scroll the page so the matching section heading comes to the top.
 * UseHeipActivity_ViewBinding fills the view fields and routes the clicks. Back finishes the
 * activity. Each jump button reads its heading's current top offset and smooth-scrolls to it.
 */
package com.belriria.customerflow.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.UseHelpPresenter;

import com.belriria.customerflow.R;
import com.belriria.customerflow.base.activity.BaseActivity;
import com.belriria.customerflow.contract.UseHelpContract;
import com.belriria.customerflow.util.StatusBarUtil;
import com.belriria.customerflow.util.ThreadUtils;

public class UseHeipActivity extends BaseActivity<UseHelpPresenter> implements UseHelpContract.View {

    @BindView(R.id.nest_scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.title2)
    TextView title2;
    @BindView(R.id.title3)
    TextView title3;
    @BindView(R.id.title4)
    TextView title4;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_use_help;
    }

    /**
     * Sets the status bar to translucent with light icons, then fills in the title. titleText must
     * already be bound here, or setText throws NullPointerException.
     */
    @Override
    protected void initView() {
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setLightStatusBar(this);
        titleText.setText(getString(R.string.use_help));
    }

    @Override
    protected UseHelpPresenter createPresenter() {
        return new UseHelpPresenter();
    }

    @Override
    public void reload() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Using R.id values in a switch trips the NonConstantResourceId lint check, and this
     * annotation silences it. If the ids ever stop being compile-time constants, the switch has to
     * become an if/else chain.
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.back_button, R.id.jump_title1, R.id.jump_title2, R.id.jump_title3, R.id.jump_title4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.jump_title1:
                ThreadUtils.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // getTop() is read when the Runnable runs, not at click time. It is
                        // measured from title1's parent, so it matches a scroll offset only while
                        // that parent is the scroll view's content starting at 0. For example, a
                        // top of 840 scrolls until title1 sits at the viewport's top edge.
                        mScrollView.smoothScrollTo(0, title1.getTop());
                    }
                });
                break;
            case R.id.jump_title2:
                ThreadUtils.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mScrollView.smoothScrollTo(0, title2.getTop());
                    }
                });
                break;
            case R.id.jump_title3:
                ThreadUtils.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mScrollView.smoothScrollTo(0, title3.getTop());
                    }
                });
                break;
            case R.id.jump_title4:
                ThreadUtils.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mScrollView.smoothScrollTo(0, title4.getTop());
                    }
                });
                break;
            default:
                break;
        }
    }
}
