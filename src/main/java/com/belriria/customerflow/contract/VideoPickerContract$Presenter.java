package com.belriria.customerflow.contract;

import presenter.BasePresenter;
import view.BaseView;

public interface VideoPickerContract$Presenter extends BasePresenter{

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
