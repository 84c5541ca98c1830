package com.belriria.customerflow.contract;

import android.content.Context;

import membership.MembershipCallback;

import presenter.BasePresenter;
import view.BaseView;

/**
 * getUpdate and logout receive a Context on each call instead of holding one.
 */
public interface SettingContract$Presenter extends BasePresenter{

    boolean isViewAttach();

    @Override
    void attachView(BaseView view);

    @Override
    void detachView();

    public void getUpdate(Context context);
    public void logout(Context context);
    public void queryMemership(MembershipCallback membershipCallback);

}
