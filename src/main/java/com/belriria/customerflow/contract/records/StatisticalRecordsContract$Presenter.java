package com.belriria.customerflow.contract.records;

import android.content.Context;

import com.belriria.customerflow.model.bean.CustomersStatisticsBOBean;
import com.belriria.customerflow.model.bean.StatisticsBean;
import com.belriria.customerflow.model.bean.db.DBCustomersStatistics;

import java.util.ArrayList;
import java.util.List;

import membership.MembershipCallback;

import presenter.BasePresenter;
import view.BaseView;

/**
 * Presenter for the statistical records list.
 */
public interface StatisticalRecordsContract$Presenter extends BasePresenter {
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
