package com.belriria.customerflow.contract;

import com.belriria.customerflow.model.bean.CustomersStatisticsBOBean;
import com.belriria.customerflow.model.bean.StatisticsBean;
import com.belriria.customerflow.model.bean.db.DBCustomersStatistics;
import com.belriria.customerflow.model.bean.db.DBHistoryWifi;

import java.util.ArrayList;

import presenter.BasePresenter;
import view.BaseView;

public interface SearchRecordsContract {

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
     * Converts DBCustomersStatistics rows to StatisticsBean or CustomersStatisticsBOBean and edits
     * stored records.
     */
    interface Presenter extends BasePresenter{

        boolean isViewAttach();

        @Override
        void attachView(BaseView view);

        @Override
        void detachView();
        /**
         * Records to delete are identified by uuid strings, not by database beans.
         */
        void deleteRecord(ArrayList<String> uuids);
        void modifyRecord(DBCustomersStatistics dbBean);
        StatisticsBean toStatisticsBean(DBCustomersStatistics dbBean);
        DBHistoryWifi getPasswordByDBWifi(String ssid);
        CustomersStatisticsBOBean toBO(DBCustomersStatistics statisticsBean);
    }
}
