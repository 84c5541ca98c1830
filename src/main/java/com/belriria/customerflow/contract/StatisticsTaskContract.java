package com.belriria.customerflow.contract;

import android.content.Context;

import com.belriria.customerflow.model.bean.CustomersStatisticsBOBean;
import com.belriria.customerflow.model.bean.StatisticsBean;
import com.belriria.customerflow.model.bean.db.DBCustomersStatistics;
import com.belriria.customerflow.model.bean.db.DBHistoryWifi;

import java.util.ArrayList;
import java.util.List;

import presenter.BasePresenter;
import view.BaseView;

public interface StatisticsTaskContract {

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
     * Combines the StatisticsResult record operations with the SearchRecords conversions and the
     * DBHistoryWifi lookup.
     */
    interface Presenter extends BasePresenter{

        boolean isViewAttach();

        @Override
        void attachView(BaseView view);

        CustomersStatisticsBOBean toBO(DBCustomersStatistics statisticsBean);

        /**
         * Overloads resolve by argument type; deleteRecord(Context) receives no list of records.
         */
        void deleteRecord(Context context, List<DBCustomersStatistics> list);

        void deleteRecord(Context context);

        void deleteRecord(ArrayList<String> uuids);

        void modifyRecord(DBCustomersStatistics dbBean);

        @Override
        void detachView();
        public void initData();
        /**
         * Gives a StatisticsBean, while toBO gives a CustomersStatisticsBOBean from the same row type.
         */
        StatisticsBean toStatisticsBean(DBCustomersStatistics dbBean);
        DBHistoryWifi getPasswordByDBWifi(String ssid);
    }
}
