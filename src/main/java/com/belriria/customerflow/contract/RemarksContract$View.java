package com.belriria.customerflow.contract;

import view.BaseView;

/**
 * Shared screen states only: loading, errors, normal content, progress and reload.
 */
public interface RemarksContract$View extends BaseView {
    void showLoading();
    void showNetWorkError();
    void showErrorMsg(String msg);
    void showError();
    void showNormal();
    void dismissProgress();
    void reload();
}
