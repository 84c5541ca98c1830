package com.belriria.customerflow.contract;

import android.app.Activity;

import com.belriria.customerflow.model.bean.req.UserThirdLoginReqBean;
import com.rich.oauth.core.UIConfigBuild;

import presenter.BasePresenter;
import view.BaseView;

/**
 * One-tap operator login: pre-login, the operator's authorization page, then the app login.
 */
public interface LoginTransparentContract {

    interface View extends BaseView {
        void preLoginSucc();
        void preLoginError(String errorMsg);
        void loginSucc();
        void loginFail(String errMsg);
        void toLogin();
    }

    interface Presenter extends BasePresenter {
        UIConfigBuild getUIConfigBuild(Activity activity);
        void preLogin(Activity activity);
        void thirdLogin(UserThirdLoginReqBean userLoginReqBean);
    }
}
