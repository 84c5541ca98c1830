package com.belriria.customerflow.contract.test;

import presenter.BasePresenter;
import view.BaseView;

/**
 * Presenter with no actions beyond attaching, detaching and checking the view.
 */
public interface CameraXContract$Presenter extends BasePresenter {
    @Override
    void attachView(BaseView baseView);

    @Override
    void detachView();

    boolean isViewAttach();
}
