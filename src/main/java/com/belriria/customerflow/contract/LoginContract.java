package com.belriria.customerflow.contract;

/**
 * Login by phone and SMS code: MessageCodeContract plus a login failure callback and the stored
 * phone state time.
 */
public interface LoginContract {

    interface View extends MessageCodeContract.View {
        void loginFail();
    }

    interface Presenter extends MessageCodeContract.Presenter {
        long getPhoneStateTime();
        void setPhoneStateTime(long time);
    }
}
