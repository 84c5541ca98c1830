package com.belriria.customerflow.contract;

import android.content.Context;

import callback.MembershipCallback;

import presenter.BasePresenter;
import view.BaseView;

import com.belriria.customerflow.model.bean.UpdateInfo;

public interface SettingContract {

    /**
     * Beyond the shared states, adds update dialogs, a logout result and membership display.
     */
    interface View extends BaseView {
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

    /**
     * getUpdate and logout receive a Context on each call instead of holding one.
     */
    interface Presenter extends BasePresenter{

        boolean isViewAttach();

        @Override
        void attachView(BaseView view);

        @Override
        void detachView();

        public void getUpdate(Context context);
        public void logout(Context context);
        public void queryMemership(MembershipCallback membershipCallback);

    }
}
