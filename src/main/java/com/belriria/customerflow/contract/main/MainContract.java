package com.belriria.customerflow.contract.main;

import android.content.Context;

import com.belriria.customerflow.model.bean.db.DBHistoryWifi;
import com.belriria.customerflow.model.bean.db.DBStatisticsError;
import com.belriria.customerflow.model.bean.db.DBTrialJournal;
import com.belriria.customerflow.model.bean.UpdateInfo;

import callback.MembershipCallback;

import presenter.BasePresenter;
import view.BaseView;

public interface MainContract {

    /**
     * Same state callbacks as the other screen views, plus showUpdateDialog taking an UpdateInfo.
     */
    interface View extends BaseView {
        void dismissProgress();

        @Override
        void reload();

        void showError();

        void showErrorMsg(String str);

        void showLoading();

        void showNetWorkError();

        void showNormal();

        void showUpdateDialog(UpdateInfo updateInfo);
    }

    /**
     * Presenter for the main screen. It receives its view as a plain BaseView through attachView.
     */
    interface Presenter extends BasePresenter {
        @Override
        void attachView(BaseView baseView);

        @Override
        void detachView();

        DBHistoryWifi getPasswordByDBWifi(String str);

        long getPhoneStateTime();

        void getSplashOption(Context context);

        void getUpdate(Context context);

        boolean isAppLowMemory();

        boolean isReqUpdate();

        boolean isShowCustomerMask();

        boolean isShowPrivacy();

        boolean isViewAttach();

        void queryMemership(MembershipCallback membershipCallback);

        /**
         * Pairs with getPhoneStateTime. setReqUpdateTime takes no argument, so the time it records is
         * left to the implementation.
         */
        void setPhoneStateTime(long time);

        void setReqUpdateTime();

        void setShowCustomerMask(boolean show);

        void setShowPrivacy(boolean show);

        void uploadStatisticsError(DBStatisticsError statisticsError);

        void uploadTrialJournal(DBTrialJournal trialJournal);
    }
}
