package com.belriria.customerflow.contract.records;

import presenter.BasePresenter;
import view.BaseView;

public interface CancleAccountContract {

    /**
     * View callbacks for the loading, error, network error and normal states.
     */
    interface View extends BaseView {
        void dismissProgress();

        @Override // view.BaseView
        void reload();

        void showError();

        void showErrorMsg(String str);

        void showLoading();

        void showNetWorkError();

        void showNormal();
    }

    /**
     * Presenter with no actions beyond attaching, detaching and checking the view.
     */
    interface Presenter extends BasePresenter {
        @Override
        void attachView(BaseView baseView);

        @Override
        void detachView();

        boolean isViewAttach();
    }
}
