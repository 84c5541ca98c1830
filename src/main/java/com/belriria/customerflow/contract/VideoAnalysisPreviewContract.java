package com.belriria.customerflow.contract;

import com.belriria.customerflow.model.bean.StatisticsBean;

import presenter.BasePresenter;
import view.BaseView;

public interface VideoAnalysisPreviewContract {

    /**
     * Shared screen states, plus onDecodeFrameImg carrying a single boolean result.
     */
    interface View extends BaseView {
        void showLoading();
        void showNetWorkError();
        void showErrorMsg(String msg);
        void showError();
        void showNormal();
        void dismissProgress();
        void reload();
        void onDecodeFrameImg(boolean b);
    }

    interface Presenter extends BasePresenter{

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
}
