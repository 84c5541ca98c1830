package com.belriria.customerflow.contract.records;

import view.BaseView;

/**
 * View callbacks for the loading, error, network error and normal states.
 */
public interface CancleAccountContract$View extends BaseView {
    void dismissProgress();

    @Override // view.BaseView
    void reload();

    void showError();

    void showErrorMsg(String str);

    void showLoading();

    void showNetWorkError();

    void showNormal();
}
