/*
 * Turns each BaseResponse into subclass callbacks. A successful response goes to onSuccess and
 * then to onSuccessResponse. A business failure and a transport error both become a NetException
 * passed to onFailure. A failure code of 40100 also logs the user out and posts a
 * TokenExpireEvent.
 */
package app.network;

import com.belriria.customerflow.App;
import com.belriria.customerflow.R;
import com.belriria.customerflow.model.bean.base.BaseResponse;
import com.belriria.customerflow.model.bean.eventbus.TokenExpireEvent;
import com.belriria.customerflow.util.LogUtils;

import user.UserManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseObserver<T> extends DisposableObserver<BaseResponse<T>> {

    /**
     * Passing a helper means clearing it disposes this observer; with null, the caller must
     * dispose it.
     */
    public BaseObserver(CompositeDisposable helper) {
        if (helper != null) {
            helper.add(this);
        }
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        // onSuccess receives only the data and runs before onSuccessResponse, which receives the
        // whole response.
        if (response.isSuccess()) {
            onSuccess(response.getData());
            onSuccessResponse(response);
        } else {
            int code = response.getCode();
            String message = response.getMessage();
            // onFailure runs before showErrorMessage and before the 40100 handling, so the
            // subclass sees the failure while the user is still logged in.
            onFailure(new NetException(code, message));
            showErrorMessage(message);

            // 40100: the login token has expired
            if (code == 40100) {
                UserManager.getInstance().logout();
                EventBus.getDefault().post(new TokenExpireEvent());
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
        // Transport, timeout and parsing errors carry no server code, so code 0 and a localized
        // generic message stand in for them; showErrorMessage is not called on this path.
        onFailure(new NetException(0, App.getInstance().getString(R.string.common_network_anomaly)));
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onFailure(NetException error);

}
