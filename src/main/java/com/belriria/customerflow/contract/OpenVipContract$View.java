package com.belriria.customerflow.contract;

import com.belriria.customerflow.model.bean.res.OrderResponse;
import com.belriria.customerflow.model.bean.res.OrderStatusResponse;

import view.BaseView;

public interface OpenVipContract$View extends BaseView {
    void showLoading();
    void showNetWorkError();
    void showErrorMsg(String msg);
    void showError();
    void showNormal();
    void dismissProgress();
    /**
     * Declared next to dismissProgress, so implementers must provide both progress-dismiss
     * methods.
     */
    void callDissProgress();
    void reload();
    void loadOrderIdStatus(OrderResponse orderResponse);
    void showOrderStatus(OrderStatusResponse result);
}
