package com.belriria.customerflow.contract.main;

import android.content.Context;

import com.belriria.customerflow.model.bean.db.DBHistoryWifi;
import com.belriria.customerflow.model.bean.db.DBStatisticsError;
import com.belriria.customerflow.model.bean.db.DBTrialJournal;

import membership.MembershipCallback;

import presenter.BasePresenter;
import view.BaseView;

/**
 * Presenter for the main screen. It receives its view as a plain BaseView through attachView.
 */
public interface MainContract$Presenter extends BasePresenter {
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
