package com.belriria.customerflow.contract.records;

import android.content.Context;

import com.belriria.customerflow.model.bean.CustomersStatisticsBOBean;
import com.belriria.customerflow.model.bean.StatisticsBean;
import com.belriria.customerflow.model.bean.db.DBCustomersStatistics;

import java.util.ArrayList;
import java.util.List;

import callback.MembershipCallback;

import presenter.BasePresenter;
import view.BaseView;

public interface StatisticalRecordsContract {

    /**
     * View callbacks for the loading, error, network error and normal states.
     */
    interface View extends BaseView {
        void dismissProgress();

        @Override // view.BaseView
        void reload();

        void showError();

        void showErrorMsg(String str);

        void showLoading();

        void showNetWorkError();

        void showNormal();
    }

    /**
     * Presenter for the statistical records list.
     */
    interface Presenter extends BasePresenter {
        @Override
        void attachView(BaseView baseView);

        /**
         * There are three deleteRecord overloads: context only, context with the records themselves,
         * or a list of ids with no context.
         */
        void deleteRecord(Context context);

        void deleteRecord(Context context, List<DBCustomersStatistics> list);

        void deleteRecord(ArrayList<String> ids);

        @Override
        void detachView();

        void initData();

        boolean isViewAttach();

        void modifyRecord(DBCustomersStatistics statistics);

        void queryMemership(MembershipCallback membershipCallback);

        /**
         * toBO and toStatisticsBean each convert one stored record.
         */
        CustomersStatisticsBOBean toBO(DBCustomersStatistics statistics);

        StatisticsBean toStatisticsBean(DBCustomersStatistics statistics);
    }
}
