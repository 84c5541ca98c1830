package com.belriria.customerflow.contract;

import presenter.BasePresenter;
import view.BaseView;

public interface VideoPickerContract {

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

    interface Presenter extends BasePresenter{

        boolean isViewAttach();

        @Override
        void attachView(BaseView view);

        @Override
        void detachView();
        /**
         * Getter and setter pair for the landscape video tips flag.
         */
        public boolean isShowLandscapeVideoTips();
        public void setShowLandscapeVideoTips(boolean showLandscapeVideoTips);

    }
}
