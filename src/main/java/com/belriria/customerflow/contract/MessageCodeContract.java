package com.belriria.customerflow.contract;

import com.belriria.customerflow.model.bean.req.MsgCodeReqBean;
import com.belriria.customerflow.model.bean.req.UserLoginReqBean;

import presenter.BasePresenter;
import view.BaseView;

import app.network.NetException;

public interface MessageCodeContract {

    /**
     * Unlike the other errors, notifyImgCodeError receives the NetException itself rather than a
     * message.
     */
    interface View extends BaseView {
        void showLoading();
        void showNetWorkError();
        void showErrorMsg(String msg);
        void showError();
        void showNormal();
        void dismissProgress();
        void loginSucc();
        void notifyMsgCodeSendSucc();
        void notifyImgCodeError(NetException errorInfo);
        void reload();
    }

    /**
     * Presenter for login, code sending and a privacy flag; attachView accepts any BaseView.
     */
    interface Presenter extends BasePresenter{

         void login(UserLoginReqBean userLoginBean);
         void sendMsgCode(MsgCodeReqBean msgBean);
         void setTrial();
         boolean isViewAttach();
         boolean isShowPrivacy();
         void setShowPrivacy(boolean showPrivacy);


         @Override
         void attachView(BaseView view);

         @Override
         void detachView();
    }
}
