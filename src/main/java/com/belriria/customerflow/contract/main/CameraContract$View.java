package com.belriria.customerflow.contract.main;

import view.BaseView;

/**
 * View callbacks for the camera screen's loading, error, network error and normal states.
 */
public interface CameraContract$View extends BaseView {
    void dismissProgress();

    @Override
    void reload();

    void showError();

    void showErrorMsg(String str);

    void showLoading();

    void showNetWorkError();

    void showNormal();
}
