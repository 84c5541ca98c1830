package com.belriria.customerflow.base.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.belriria.customerflow.R;
import com.belriria.customerflow.util.ToastUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import presenter.BasePresenter;
import view.BaseView;

/**
 * Common base of the screens: sets the layout, binds the views, attaches the presenter and runs
 * the screen's init hooks. Screens reach themselves as {@code context}, {@code mContext},
 * {@code activity} and {@code mActivity}, and their presenter as {@code presenter} and
 * {@code mPresenter}.
 */
public abstract class RootActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {
    protected Activity context;
    protected Activity mContext;
    protected Activity activity;
    protected Activity mActivity;

    protected P presenter;
    protected P mPresenter;

    private Unbinder unbinder;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mContext = this;
        activity = this;
        mActivity = this;
        setContentLayout();
        presenter = createPresenter();
        mPresenter = presenter;
        if (presenter != null) {
            presenter.attachView(this);
        }
        initView();
        initViews();
        init();
        initData();
    }

    /**
     * Shows the screen's layout and binds its views.
     */
    protected void setContentLayout() {
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
    }

    protected abstract P createPresenter();

    /**
     * The screen's layout. Screens name it getLayoutId or getLayoutResId and override one of them.
     */
    protected int getLayoutId() {
        return getLayoutResId();
    }

    protected int getLayoutResId() {
        return 0;
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void init() {
    }

    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    public void showLoading(String message) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showLoadingDialog(String message) {
        showLoading(message);
    }

    public void showProgress(String message) {
        showLoading(message);
    }

    public void dismissDialog() {
        hideLoading();
    }

    public void showLoading() {
        showLoading("");
    }

    public void dismissProgress() {
        hideLoading();
    }

    public void showNormal() {
        hideLoading();
    }

    public void showError() {
        hideLoading();
    }

    public void showErrorMsg(String msg) {
        hideLoading();
        ToastUtils.show(msg);
    }

    public void showNetWorkError() {
        showErrorMsg(getString(R.string.common_network_anomaly));
    }

    /**
     * Loads the screen again by recreating it.
     */
    @Override
    public void reload() {
        recreate();
    }
}
