package com.belriria.customerflow.contract;

import presenter.BasePresenter;
import view.BaseView;

public interface VideoFullPlayContract {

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
     * Only the attach lifecycle is declared; attachView accepts any BaseView type.
     */
    interface Presenter extends BasePresenter{

        boolean isViewAttach();

        @Override
        void attachView(BaseView view);

        @Override
        void detachView();

    }
}
