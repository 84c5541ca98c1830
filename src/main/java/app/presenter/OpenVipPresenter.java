/*
 * Creates payment orders and fetches their status from the server, passing each result object to
 * the view. Both requests send a platform tag picked from AppConfig.IS_DEBUG. Results are handled
 * in onSuccessResponse on the full BaseResponse, and the onSuccess overrides do nothing.
 * queryMemership refreshes and stores the user's membership with the same steps as
 * MainPresenter's.
 */
package app.presenter;

import com.belriria.customerflow.contract.OpenVipContract;
import com.belriria.customerflow.model.bean.Membership;
import com.belriria.customerflow.model.bean.User;
import com.belriria.customerflow.model.bean.base.BaseResponse;
import com.belriria.customerflow.model.bean.req.OrderRequestModel;
import com.belriria.customerflow.model.bean.res.OrderResponse;
import com.belriria.customerflow.model.bean.res.OrderStatusResponse;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.util.RxSchedulers;
import com.belriria.customerflow.util.ToastUtils;

import base.BaseFragmentPresenter;
import callback.MembershipCallback;
import config.AppConfig;
import app.network.BaseObserver;
import app.network.NetException;
import user.UserManager;

public class OpenVipPresenter extends BaseFragmentPresenter<OpenVipContract.View> implements OpenVipContract.Presenter {

	/**
	 * This field is read and written only through the accessors below; loadOrderInfo hands its
	 * result straight to the view and does not set it.
	 */
	private OrderResponse orderResponse;

	public OrderResponse getOrderResponse() {
		return orderResponse;
	}

	public void setOrderResponse(OrderResponse orderResponse) {
		this.orderResponse = orderResponse;
	}

	@Override
	public void loadOrderInfo(OrderRequestModel orderRequestModel) {
		String platformTag;
		// The platform tag depends on AppConfig.IS_DEBUG. getOrderStatusByOrderId uses the same
		// pair, so keep both in step.
		if (AppConfig.IS_DEBUG) {
			platformTag = "zhcs";
		  }else {
			platformTag = "owlmall";
		}
		apiService.createOrder(orderRequestModel,platformTag)
				.compose(RxSchedulers.io())
				.subscribe(new BaseObserver<OrderResponse>(context) {
					@Override
					protected void onFailure(NetException exception) {
						// On failure the message is shown as a toast and the view's progress
						// indicator is dismissed.
						ToastUtils.show(exception.getMessage());
						view.callDissProgress();
					}

					@Override
					protected void onSuccessResponse(BaseResponse<OrderResponse> response) {
						if ( response.getResult() != null) {
							// This local shadows the orderResponse field, which stays unchanged.
							OrderResponse orderResponse = response.getResult();
							view.loadOrderIdStatus(orderResponse);
						}

					}

					@Override
					protected void onSuccess(OrderResponse response) {

					}
				});

	}

	@Override
	public void getOrderStatusByOrderId(String orderId) {
		String platformTag;
		if (AppConfig.IS_DEBUG) {
			platformTag = "zhcs";
		  }else {
			platformTag = "owlmall";
		}
		apiService.getOrderStatus(orderId,platformTag)
				.compose(RxSchedulers.io())
				.subscribe(new BaseObserver<OrderStatusResponse>(context) {
					@Override
					protected void onFailure(NetException exception) {
						ToastUtils.show(exception.getMessage());
						view.callDissProgress();
					}

					@Override
					protected void onSuccessResponse(BaseResponse<OrderStatusResponse> response) {
						// Only a non-null result reaches showOrderStatus.
						OrderStatusResponse orderStatusResponse = response.getResult();
						if (orderStatusResponse != null){
							view.showOrderStatus(orderStatusResponse);
						}
					}

					@Override
					protected void onSuccess(OrderStatusResponse response) {

					}
				});
	}

	@Override
	public void queryMemership(MembershipCallback callback) {
		apiService.getMembership()
				.compose(RxSchedulers.io())
				.subscribe(new BaseObserver<Membership>(context) {
					@Override
					public void onSuccess(Membership membership) {
						LogUtils.logError("user","queryMemership成功---");
						//更新用户信息
                        User user = UserManager.getInstance().getUser();
                        // The membership is set on UserManager's user, the user is saved via
                        // preferenceStore, and the optional callback is notified.
                        user.setMembership(membership);
                        preferenceStore.setUser(user);
						if (callback != null) {
							callback.onSuccess();
                        }

					}

					@Override
					public void onFailure(NetException exception) {
						LogUtils.logError("user","queryMemership失败---" + exception.getCode());
						if (callback != null) {
							callback.onFailure(exception.getCode(),exception.getMessage());
                        }
					}
				});
	}
}
