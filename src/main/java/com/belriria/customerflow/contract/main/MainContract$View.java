package com.belriria.customerflow.contract.main;

import com.belriria.customerflow.model.bean.UpdateInfo;

import view.BaseView;

/**
 * Same state callbacks as the other screen views, plus showUpdateDialog taking an UpdateInfo.
 */
public interface MainContract$View extends BaseView {
    void dismissProgress();

    @Override
    void reload();

    void showError();

    void showErrorMsg(String str);

    void showLoading();

    void showNetWorkError();

    void showNormal();

    void showUpdateDialog(UpdateInfo updateInfo);
}
