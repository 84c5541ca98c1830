package com.belriria.customerflow.contract;

import presenter.BasePresenter;
import view.BaseView;

/**
 * Owl camera login; the login itself reports through OwlCameraManager's listener, so the view has
 * only the shared reload.
 */
public interface LoginOwlCameraContract {

    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter {
    }
}
