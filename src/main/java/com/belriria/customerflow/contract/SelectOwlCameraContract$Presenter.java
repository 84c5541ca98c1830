package com.belriria.customerflow.contract;

import com.belriria.customerflow.model.bean.db.DBHistoryWifi;

import presenter.BasePresenter;
import view.BaseView;

/**
 * Adds a DBHistoryWifi lookup keyed by ssid to the attach lifecycle.
 */
public interface SelectOwlCameraContract$Presenter extends BasePresenter{

    DBHistoryWifi getPasswordByDBWifi(String ssid);

    boolean isViewAttach();

    @Override
    void attachView(BaseView view);

    @Override
    void detachView();

}
