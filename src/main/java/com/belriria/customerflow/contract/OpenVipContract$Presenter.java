package com.belriria.customerflow.contract;

import com.belriria.customerflow.model.bean.req.OrderRequestModel;

import membership.MembershipCallback;

import presenter.BasePresenter;
import view.BaseView;

/**
 * Every call returns void, so outcomes must reach callers through the view or MembershipCallback.
 */
public interface OpenVipContract$Presenter extends BasePresenter{

    public boolean isViewAttach();

    @Override
    void attachView(BaseView view);

    @Override
    void detachView();

    void loadOrderInfo(OrderRequestModel orderRequestModel);

    public void queryMemership(MembershipCallback membershipCallback);

    void getOrderStatusByOrderId(String orderId);

}
