package com.belriria.customerflow.contract;

import com.belriria.customerflow.model.bean.req.MsgCodeReqBean;
import com.belriria.customerflow.model.bean.req.UserLoginReqBean;

import presenter.BasePresenter;
import view.BaseView;

/**
 * Presenter for login, code sending and a privacy flag; attachView accepts any BaseView.
 */
public interface MessageCodeContract$Presenter extends BasePresenter{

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
