package com.belriria.customerflow.contract;

import presenter.BasePresenter;
import view.BaseView;

public interface CustomerStatisticsContract {

    interface View extends BaseView {
    }

    /**
     * Guide and duration tip flags plus a low-memory check.
     */
    interface Presenter extends BasePresenter {
        boolean isFirstShowGuide();
        void setShowGuide(boolean isShow);
        boolean isLowMemory();
        boolean isStatisticsDuration60Tips();
        void setStatisticsDuration60Tips(boolean isShow);
    }
}
