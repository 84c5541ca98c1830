/*
 * Drives the login screen. It requests an SMS code and logs in; on success it stores the user and
 * token in preferenceStore and assigns locally saved statistics records that have no phone to the
 * new user. Preference helpers cover the phone-state time, the privacy prompt and trial mode.
 */
package app.presenter;

import user.UserManager;
import app.network.BaseObserver;
import app.network.NetException;
import base.BaseFragmentPresenter;
import com.belriria.customerflow.contract.LoginContract;
import com.belriria.customerflow.model.bean.AuthToken;
import com.belriria.customerflow.model.bean.User;
import com.belriria.customerflow.model.bean.db.DBCustomersStatistics;
import com.belriria.customerflow.model.bean.req.MsgCodeReqBean;
import com.belriria.customerflow.model.bean.req.UserLoginReqBean;
import com.belriria.customerflow.model.db.DBManager;
import com.belriria.customerflow.util.CollectionUtils;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.util.RxSchedulers;
import com.belriria.customerflow.util.ToastUtils;

import java.util.List;

/**
 * 登录页面的Presenter
 */
public class LoginPresenter extends BaseFragmentPresenter<LoginContract.View> implements LoginContract.Presenter {
    private final static String TAG = "h";
    @Override
    public void sendMsgCode(MsgCodeReqBean msgCodeReqBean) {
        // Success and failure each reach the view through a single callback; failures are also
        // logged with their code and message.
        apiService.sendMsgCode(msgCodeReqBean).compose(RxSchedulers.io()).subscribe(new BaseObserver<String>(compositeDisposable) {
            @Override
            public void onSuccess(String data) {
                LogUtils.logError(TAG, "sendMsgCode--onSuccess");
                mView.notifyMsgCodeSendSucc();//如果验证码发送成功回调
            }

            @Override
            public void onFailure(NetException e) {
                LogUtils.logError(TAG, "NetException----code----->"+e.getCode()+"--msg-->"+e.getMessage());
                mView.notifyImgCodeError(e); //发送失败时通知界面
            }
        });
    }

    @Override
    public void login(UserLoginReqBean userLoginReqBean) {
        apiService.login(userLoginReqBean).compose(RxSchedulers.io()).subscribe(new BaseObserver<User>(compositeDisposable) {

            // A null user or a missing auth token returns without calling loginSucc or loginFail,
            // so the view gets no callback in that case.
            @Override
            public void onSuccess(User user) {
                LogUtils.logError(TAG, "login--onSuccess");
                if (user == null)
                    return;
                AuthToken authToken = user.getAuthToken();
                if (authToken == null)
                    return;
                // The user, its uuid and the access token are stored before the local records are
                // touched and before loginSucc, so code run from loginSucc can read them.
                preferenceStore.setUser(user);
                preferenceStore.setUserId(user.getUserUuid());
                preferenceStore.setAccessToken(authToken.getAccessToken());
                //登录时将Phone为空的统计记录的Phone改为当前用户名
                DBManager mDBManager = DBManager.getInstance();
                // Records saved while logged out have no phone. Each one gets the user's name as
                // its phone, and all are saved in one batch update, attributing them to this
                // account.
                List<DBCustomersStatistics> phoneNullStatisticsList = mDBManager.queryAllPhoneNullStatistics();

                if (!CollectionUtils.isEmpty(phoneNullStatisticsList)) {
                    for (int i = 0; i < phoneNullStatisticsList.size(); i++) {
                        DBCustomersStatistics dbCustomersStatistics = phoneNullStatisticsList.get(i);
                        dbCustomersStatistics.setPhone(user.getName());
                        //TaskTime为0时用StartTime代替
                        if (dbCustomersStatistics.getTaskTime() == 0) {
                            dbCustomersStatistics.setTaskTime(dbCustomersStatistics.getStartTime());
                        }
                    }
                    mDBManager.updateAllStatistics(phoneNullStatisticsList);
                }

                mView.loginSucc();
            }

            @Override
            public void onFailure(NetException e) {
                mView.loginFail();
                LogUtils.logError(TAG, "NetException----code----->"+e.getCode()+"--msg-->"+e.getMessage());
                ToastUtils.show(e.getMessage());
            }

        });
    }

    @Override
    public long getPhoneStateTime() {
        return preferenceStore.getPhoneStateTime();
    }

    @Override
    public void setPhoneStateTime(long time) {
        preferenceStore.setPhoneStateTime(time);
    }

    @Override
    public boolean isShowPrivacy() {
        return preferenceStore.isShowPrivacy();
    }

    @Override
    public void setShowPrivacy(boolean isShow) {
        preferenceStore.setShowPrivacy(isShow);
    }

    @Override
    public void setTrial() {
        // UserManager.refresh runs after the flag is written, so anything it reads from
        // preferenceStore already sees trial set.
        preferenceStore.setTrial(true);
        UserManager.getInstance().refresh();
    }
}
