package com.belriria.customerflow.base.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belriria.customerflow.R;
import com.belriria.customerflow.util.ToastUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import presenter.BasePresenter;
import view.BaseView;

/**
 * Common base of the fragments shown inside a screen: inflates the layout, binds the views,
 * attaches the presenter and runs initData. The host activity is reached as {@code context}.
 */
public abstract class BaseActivityFragment<P extends BasePresenter> extends Fragment implements BaseView {
    protected Context context;

    protected P presenter;
    protected P mPresenter;

    private Unbinder unbinder;
    private ProgressDialog loadingDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = createPresenter();
        mPresenter = presenter;
        if (presenter != null) {
            presenter.attachView(this);
        }
        initData();
    }

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    protected void initData() {
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    public void showLoading(String message) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(context);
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
     * Loads the fragment again by recreating the screen that holds it.
     */
    @Override
    public void reload() {
        requireActivity().recreate();
    }
}
