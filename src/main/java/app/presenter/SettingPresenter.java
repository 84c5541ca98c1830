/*
 * Runs three server calls for the settings screen and turns their results into dialogs, toasts or
 * view updates. getUpdate checks connectivity, sends the installed version code and compares it
 * with the returned one to pick a dialog; logout closes the progress indicator and reports success
 * to the view; queryMemership saves the returned membership on the cached user before notifying
 * the view and an optional callback. Each observer is built with the presenter's context field,
 * not the method argument.
 */
package app.presenter;

import android.content.Context;
import android.text.TextUtils;

import app.network.BaseObserver;
import app.network.NetException;
import user.UserManager;
import com.belriria.customerflow.R;
import com.belriria.customerflow.contract.SettingContract;
import com.belriria.customerflow.model.bean.Membership;
import com.belriria.customerflow.model.bean.UpdateInfo;
import com.belriria.customerflow.model.bean.User;
import com.belriria.customerflow.util.AppUtils;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.util.NetworkUtils;
import com.belriria.customerflow.util.RxSchedulers;
import com.belriria.customerflow.util.ToastUtils;
import callback.MembershipCallback;
import base.BaseFragmentPresenter;

public class SettingPresenter extends BaseFragmentPresenter<SettingContract.View> implements SettingContract.Presenter {

    private static final String TAG = "r";

    @Override
    public void getUpdate(Context context){
        // The update check runs only when isInternetAvailable returns true; any other result shows
        // the wifi_abnormal toast and sends no request.
        if (!NetworkUtils.isInternetAvailable(context)){
            ToastUtils.show(context.getString(R.string.wifi_abnormal));
            return;
        }
        // The version code is read once and captured by the observer, so the comparison in
        // onSuccess uses the same value that was sent.
        int currentVersionCode = AppUtils.getVersionCode(context);
        apiService.getUpdateInfo(String.valueOf(currentVersionCode))
                .compose(RxSchedulers.io())
                .subscribe(new BaseObserver<UpdateInfo>(this.context) {
                    @Override
                    public void onSuccess(UpdateInfo updateInfo) {
                        // A null body ends the check silently: neither dialog nor toast appears.
                        if (updateInfo == null){
                            return;
                        }
                        // Only a strictly higher server code counts as an update; installed 5 with
                        // server 5 gives the no-update dialog, server 6 the update dialog.
                        if(currentVersionCode < updateInfo.getVersionCode()){
                            view.showUpdateDialog(updateInfo);
                        }else {
                            view.showNoUpateDialog();
                        }

                    }
                    @Override
                    public void onFailure(NetException netException) {
                        LogUtils.logError(TAG, "NetException----code----->"+netException.getCode()+"--msg-->"+netException.getMessage());
                        // The server message is shown only when it is non-empty and the code is
                        // nonzero; code 0 or an empty message falls back to the check_update_error
                        // string.
                        if (!TextUtils.isEmpty(netException.getMessage()) && netException.getCode() != 0) {
                            ToastUtils.show(netException.getMessage());
                        }else {
                            ToastUtils.show(context.getString(R.string.check_update_error));
                        }
                    }
                });
    }

    @Override
    public void logout(Context context) {
        apiService.logout()
                .compose(RxSchedulers.io())
                .subscribe(new BaseObserver<String>(this.context) {
                    @Override
                    public void onSuccess(String logoutBean) {
                        if (view!=null) {
                            view.dismissProgress();
                            view.logoutSuccess();
                        }
                    }

                    @Override
                    public void onFailure(NetException netException) {
                        if (view!=null) {
                            view.dismissProgress();
                        }
                        // The failure message is toasted whether or not a view is attached.
                        ToastUtils.show(netException.getMessage());
                    }

                });
    }

    @Override
    public void queryMemership(MembershipCallback callback) {
        apiService.getMembership()
                .compose(RxSchedulers.io())
                .subscribe(new BaseObserver<Membership>(this.context) {
                    @Override
                    public void onSuccess(Membership membership) {
                        // The membership is written onto the UserManager user, and that user is
                        // saved through dataManager before showMembership and the callback run.
                        User user = UserManager.getInstance().getUser();
                        user.setMembership(membership);
                        dataManager.setUser(user);
                        view.showMembership();
                        if(callback != null){
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onFailure(NetException netException) {
                        // On failure the view is left unchanged; only the log and the optional
                        // callback receive the code and message.
                        LogUtils.logError("user", "queryMemership失败---"+netException.getCode());
                        if(callback != null){
                            callback.onFailure(netException.getCode(), netException.getMessage());
                        }
                    }

                });
    }
}
