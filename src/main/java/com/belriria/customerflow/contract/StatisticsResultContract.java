package com.belriria.customerflow.contract;

import android.content.Context;

import com.belriria.customerflow.model.bean.CustomersStatisticsBOBean;
import com.belriria.customerflow.model.bean.db.DBCustomersStatistics;

import java.util.ArrayList;
import java.util.List;

import presenter.BasePresenter;
import view.BaseView;

public interface StatisticsResultContract {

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

    /**
     * Record operations on DBCustomersStatistics; initData takes no arguments and returns nothing.
     */
    interface Presenter extends BasePresenter{

        boolean isViewAttach();

        @Override
        void attachView(BaseView view);

        @Override
        void detachView();

        public void initData();

        /**
         * Three deleteRecord overloads: a bean list with Context, Context alone, or uuids.
         */
        void deleteRecord(Context context, List<DBCustomersStatistics> list);

        void deleteRecord(Context context);

        void deleteRecord(ArrayList<String> uuids);

        void modifyRecord(DBCustomersStatistics dbBean);

        CustomersStatisticsBOBean toBO(DBCustomersStatistics statisticsBean);

    }
}
