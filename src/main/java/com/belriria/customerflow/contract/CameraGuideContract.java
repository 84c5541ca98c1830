package com.belriria.customerflow.contract;

import presenter.BasePresenter;
import view.BaseView;

/**
 * Guide pages shown before the camera; the view has only the shared reload.
 */
public interface CameraGuideContract {

    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter {
    }
}
