package app.network;

import com.belriria.customerflow.App;
import com.belriria.customerflow.R;
import com.belriria.customerflow.model.bean.base.BaseResponse;
import com.belriria.customerflow.model.bean.eventbus.TokenExpireEvent;
import com.belriria.customerflow.util.LogUtils;

import user.UserManager;

/**
 * Subclasses implement onSuccess and onFailure. A server failure code and a thrown error both end
 * in onFailure. Code 0 marks the thrown case.
 */
public abstract class BaseObserver<T> extends m3.a_2<BaseResponse<T>> {

    public BaseObserver(a3.a_2 helper) {
        if (helper != null) {
            helper.d(this);
        }
    }

    @Override
    public void d(BaseResponse<T> response) {
        // The response must not be null. onSuccess runs before onSuccessResponse, so the second
        // hook can rely on state set by the first.
        if (response.isSuccess()) {
            onSuccess(response.getData());
            onSuccessResponse(response);
        } else {
            int code = response.getCode();
            String message = response.getMessage();
            // onFailure and showErrorMessage run first. With 40100, logout and the
            // TokenExpireEvent follow them.
            onFailure(new NetException(code, message));
            showErrorMessage(message);

            // 40100: the login token has expired
            if (code == 40100) {
                UserManager.getInstance().logout();
                k4.c_2.c().k(new TokenExpireEvent());
            }
        }
    }

    protected abstract void onSuccess(T data);

    protected void showErrorMessage(String message) {
    }

    protected void onSuccessResponse(BaseResponse<T> response) {
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.logError("BaseObserver", "errMsg-->" + e.getMessage());
        // The raw exception message only reaches the log. The user-facing text is always the
        // common network-anomaly string.
        onFailure(new NetException(0, App.getInstance().getString(R.string.common_network_anomaly)));
    }

    @Override
    public void a() {
    }

    protected abstract void onFailure(NetException error);

}
