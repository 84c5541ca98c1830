package com.belriria.customerflow.contract;

import com.belriria.customerflow.model.bean.UpdateInfo;

import view.BaseView;

/**
 * Beyond the shared states, adds update dialogs, a logout result and membership display.
 */
public interface SettingContract$View extends BaseView {
    void showLoading();
    void showNetWorkError();
    void showErrorMsg(String msg);
    void showError();
    void showNormal();
    void dismissProgress();
    void reload();
    void showUpdateDialog(UpdateInfo updateInfo);
    void showNoUpateDialog();
    void logoutSuccess();
    void showMembership();
}
