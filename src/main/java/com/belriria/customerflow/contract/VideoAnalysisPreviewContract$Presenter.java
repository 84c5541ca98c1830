package com.belriria.customerflow.contract;

import com.belriria.customerflow.model.bean.StatisticsBean;

import presenter.BasePresenter;
import view.BaseView;

public interface VideoAnalysisPreviewContract$Presenter extends BasePresenter{

    boolean isViewAttach();

    @Override
    void attachView(BaseView view);

    @Override
    void detachView();

    /**
     * decodeFrame returns nothing, so its outcome has to reach the view separately.
     */
    void decodeFrame(StatisticsBean videoInfoBean);

}
