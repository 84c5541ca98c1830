package com.belriria.customerflow.contract;

import com.belriria.customerflow.model.bean.db.DBCustomersStatistics;

import presenter.BasePresenter;
import view.BaseView;

public interface VideoSnapshotContract {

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
         * modifyRecord takes the whole DBCustomersStatistics bean rather than an identifier.
         */
        void modifyRecord(DBCustomersStatistics dbBean);

    }
}
