package com.belriria.customerflow.contract;

import app.network.NetException;

import view.BaseView;

/**
 * Unlike the other errors, notifyImgCodeError receives the NetException itself rather than a
 * message.
 */
public interface MessageCodeContract$View extends BaseView {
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
