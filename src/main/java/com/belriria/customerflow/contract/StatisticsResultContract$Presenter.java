package com.belriria.customerflow.contract;

import android.content.Context;

import com.belriria.customerflow.model.bean.CustomersStatisticsBOBean;
import com.belriria.customerflow.model.bean.db.DBCustomersStatistics;

import java.util.ArrayList;
import java.util.List;

import presenter.BasePresenter;
import view.BaseView;

/**
 * Record operations on DBCustomersStatistics; initData takes no arguments and returns nothing.
 */
public interface StatisticsResultContract$Presenter extends BasePresenter{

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
