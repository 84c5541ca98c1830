package com.belriria.customerflow.contract;

import presenter.BasePresenter;
import view.BaseView;

public interface OwlNotLoginContract {

    /**
     * This view has only the shared loading, error and normal states.
     */
    interface View extends BaseView {
       @Override
       void reload();

       void showError();

       void showErrorMsg(String msg);

       void showLoading();

       void showNetWorkError();

       void showNormal();
    }

    /**
     * Manages only view attachment; it has no playback or search.
     */
    interface Presenter extends BasePresenter {
       @Override
       void attachView(BaseView view);

       @Override
       void detachView();

       boolean isViewAttach();
    }
}
