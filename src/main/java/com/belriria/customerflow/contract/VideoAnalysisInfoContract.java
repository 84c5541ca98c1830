package com.belriria.customerflow.contract;

import android.content.Context;

import com.belriria.customerflow.model.bean.StatisticsBean;
import com.belriria.customerflow.model.bean.db.DBCustomersStatistics;

import presenter.BasePresenter;
import view.BaseView;

public interface VideoAnalysisInfoContract {

    /**
     * Shared screen states only: loading, errors, normal content, progress and reload.
     */
    interface View extends BaseView {
        void showLoading();
        void showNetWorkError();
        void showErrorMsg(String msg);
        void showError();
        void showNormal();
        void dismissProgress();
        void reload();
    }

    interface Presenter extends BasePresenter{

        boolean isViewAttach();

        @Override
        void attachView(BaseView view);

        @Override
        void detachView();
        /**
         * Builds a DBCustomersStatistics from the given StatisticsBean, with a Context passed per
         * call.
         */
        DBCustomersStatistics insertDatabase(Context context, StatisticsBean bean);

    }
}
