package com.belriria.customerflow.contract;

import com.belriria.customerflow.model.bean.db.DBHistoryWifi;

import presenter.BasePresenter;
import view.BaseView;

public interface SelectOwlCameraContract {

    /**
     * Shared screen states only: loading, errors, normal content, progress and reload.
     */
    interface View extends BaseView {
        void showLoading();
        void showNetWorkError();
        void showErrorMsg(String msg);
        void showError();
        void showNormal();
        void dismissProgress();
        void reload();
    }

    /**
     * Adds a DBHistoryWifi lookup keyed by ssid to the attach lifecycle.
     */
    interface Presenter extends BasePresenter{

        DBHistoryWifi getPasswordByDBWifi(String ssid);

        boolean isViewAttach();

        @Override
        void attachView(BaseView view);

        @Override
        void detachView();

    }
}
