package com.belriria.customerflow.contract;

import com.belriria.customerflow.model.bean.req.OrderRequestModel;
import com.belriria.customerflow.model.bean.res.OrderResponse;
import com.belriria.customerflow.model.bean.res.OrderStatusResponse;

import callback.MembershipCallback;

import presenter.BasePresenter;
import view.BaseView;

public interface OpenVipContract {

    interface View extends BaseView {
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

    /**
     * Every call returns void, so outcomes must reach callers through the view or MembershipCallback.
     */
    interface Presenter extends BasePresenter{

        public boolean isViewAttach();

        @Override
        void attachView(BaseView view);

        @Override
        void detachView();

        void loadOrderInfo(OrderRequestModel orderRequestModel);

        public void queryMemership(MembershipCallback membershipCallback);

        void getOrderStatusByOrderId(String orderId);

    }
}
