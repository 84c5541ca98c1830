package com.belriria.customerflow.contract;

import presenter.BasePresenter;
import view.BaseView;

/**
 * Page shown after a contact message was sent; no members beyond the shared ones.
 */
public interface ContactUsSuccessContract {

    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter {
    }
}
