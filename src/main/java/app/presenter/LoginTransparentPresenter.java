/*
 * Drives one-tap login through the RichAuth SDK, then signs the user in against the app's own
 * server. preLogin sets the SDK's debug mode and timeout and passes the SDK's pre-login result to
 * the view. getUIConfigBuild describes the SDK's authorization page and overlays the layout from
 * createAuthContentView, whose close and other-way buttons call back into the SDK, the activity
 * and the view. thirdLogin posts the request bean to apiService.thirdLogin. On success it stores
 * the user and access token in preferenceStore, writes the user's name into the statistics rows
 * returned by queryAllPhoneNullStatistics, and then tells the view.
 */
package app.presenter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belriria.customerflow.contract.LoginTransparentContract;
import com.belriria.customerflow.model.bean.AuthToken;
import com.belriria.customerflow.model.bean.User;
import com.belriria.customerflow.model.bean.db.DBCustomersStatistics;
import com.belriria.customerflow.model.bean.req.UserThirdLoginReqBean;
import com.belriria.customerflow.model.db.DBManager;
import com.belriria.customerflow.util.CollectionUtils;
import com.belriria.customerflow.util.DensityUtils;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.util.RxSchedulers;
import com.belriria.customerflow.util.ToastUtils;
import com.belriria.customerflow.R;
import com.rich.oauth.callback.PreLoginCallback;
import com.rich.oauth.core.RichAuth;
import com.rich.oauth.core.UIConfigBuild;
import com.rich.oauth.util.AuthConstants;

import java.util.List;

import base.BaseFragmentPresenter;
import config.AppConfig;
import app.network.BaseObserver;
import app.network.NetException;

public class LoginTransparentPresenter extends BaseFragmentPresenter<LoginTransparentContract.View> implements LoginTransparentContract.Presenter {

    /**
     * Log tag passed to every LogUtils.logError call in this class.
     */
    private static final String TAG = "i";


    // 构建授权页自定义布局（返回键、运营商说明、其他登录方式）
    private View createAuthContentView(Activity activity, int layoutId) {

        // dialog_layout is never returned. It only serves as the parent passed to inflate with
        // attachToRoot false, so the inflated root gets LayoutParams resolved against a
        // RelativeLayout without being added to it, and the caller receives layout_content itself.
        RelativeLayout  dialog_layout = new RelativeLayout(activity);
        RelativeLayout.LayoutParams dialog_layout_params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        dialog_layout.setLayoutParams(dialog_layout_params);

        // The cast requires the root element of layoutId to be a RelativeLayout. The layout must
        // also contain iv_close_auth_page, cmcc_ouath_state_text and cmcc_ouath_other_way, because
        // each is looked up and used without a null check.
        RelativeLayout layout_content = (RelativeLayout) LayoutInflater.from(activity).inflate(layoutId, dialog_layout, false);

        ImageView userClose = layout_content.findViewById(com.belriria.customerflow.R.id.iv_close_auth_page);
        userClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logError(TAG, "返回按钮退出三方登录页面");
                // The SDK page is closed before onBackPressed runs, so one tap both closes the SDK
                // page and sends a back press to the host activity.
                RichAuth.getInstance().closeOauthPage();
                activity.onBackPressed();
            }
        });

        TextView tvProviderName = layout_content.findViewById(R.id.cmcc_ouath_state_text);
        // Picks the carrier notice from the operator type code the SDK reports for this device.
        // Codes 1, 2 and 3 each select their own line; any other code leaves the text as the
        // layout defines it.
        switch (RichAuth.getInstance().getOperatorType(activity)) {
            case "1":
                tvProviderName.setText("手机认证服务由中国移动提供");
                break;
            case "2":
                tvProviderName.setText("手机认证服务由中国联通提供");
                break;
            case "3":
                tvProviderName.setText("手机认证服务由中国电信提供");
                break;
        }
        layout_content.findViewById(R.id.cmcc_ouath_other_way).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logError(TAG, "手机号登录, 跳转登录页面");
                // The view is checked before use; when it is null, the tap only logs.
                if (view != null) {
                    view.toLogin();
                }
            }
        });

        return layout_content;
    }

    @Override
    public UIConfigBuild getUIConfigBuild(Activity activity) {
        // UI配置信息
        UIConfigBuild.Builder builder = new UIConfigBuild.Builder();
        // A new overlay is built on each call, and its click handlers are bound to the activity
        // passed in.
        builder.setAuthContentView(createAuthContentView(activity, com.belriria.customerflow.R.layout.auth_dialog_layout));
        builder.setStatusBar(0, true);
        //是否自适应刘海屏或水滴屏
        builder.setFitsSystemWindows(false);
        //自定义号码字体颜色
        builder.setNumberColor(ContextCompat.getColor(activity, R.color.login_number_color));
        //自定义号码字体大小，是否粗体
        builder.setNumberSize(32, true);
        //手机号码X轴偏移
        builder.setNumberOffsetX(0);
        //手机号码Y轴偏移量
        builder.setNumFieldOffsetY(268);
        //自定义登录按钮背景
        builder.setLoginBtnBg(com.belriria.customerflow.R.drawable.rounded_corners_e52a15_shape_bg);
        //自定义登录按钮字体
        builder.setLoginBtnText(activity.getString(com.belriria.customerflow.R.string.login));
        //自定义登录按钮字体大小，是否粗体
        builder.setLoginBtnTextSize(16);
        builder.setLoginBtnTextBold(true);
        //自定义登录按钮宽，高
        builder.setLoginBtnWidth(DensityUtils.pxToDp(activity, DensityUtils.getScreenWidth(activity)) - 48);
        builder.setLoginBtnHight(44);
        //登录按钮字体颜色
        builder.setLoginBtnTextColor(ContextCompat.getColor(activity, R.color.white));
        //登录按钮Y轴偏移量
        builder.setLogBtnOffsetY(380);
        //登录按钮左右边距
        builder.setLogBtnMarginLeft(24);
        builder.setLogBtnMarginRight(24);
        //协议是否默认选择
        builder.setProtocolSelected(false);
        //未勾选协议后点击登录按钮时样式：拉起二次确认页面
        builder.setUnCheckWay(AuthConstants.AUTHUNCHECKWAY_SECONDAUTHDIALOG);
        //协议未勾选提示语
        builder.setCheckTipText("请勾选同意服务条款");
        //第一协议名称和链接
        builder.setProtocol(activity.getString(com.belriria.customerflow.R.string.agreement), AppConfig.USER_AGREEMENT_URL);
        //第二协议名称和链接
        builder.setSecondProtocol(activity.getString(com.belriria.customerflow.R.string.privacy_policy), AppConfig.PRIVACY_POLICY_URL);
        //协议文本, 其中$$中间部分表示运营商条款名称
        builder.setPrivacyContentText("我已阅读并同意用户协议和隐私政策以及$$运营商条款$$");
        //动态显示书名号在协议字段前后
        builder.setPrivacyBookSymbol(true);
        //隐私内容文字颜色,基准色和勾选颜色
        builder.setPrivacyColor(ContextCompat.getColor(activity, com.belriria.customerflow.R.color.color_999999), ContextCompat.getColor(activity, com.belriria.customerflow.R.color.mask));
        //协议相关Y轴偏移
        builder.setPrivacyOffsetY(530);
        //协议相关左右边距
        builder.setPrivacyMarginLeft(24);
        builder.setPrivacyMarginRight(24);
        //协议区文字大小
        builder.setPrivacyTextSize(14);

        //隐私条款字体基准颜色、各自协议的颜色
        builder.setClauseBaseColor(ContextCompat.getColor(activity, com.belriria.customerflow.R.color.mask));
        builder.setClauseColor(ContextCompat.getColor(activity, com.belriria.customerflow.R.color.color_999999));
        //是否居中放置协议
        builder.setIsGravityCenter(false);
        //勾选框位置和尺寸
        builder.setCheckBoxLocation(0);
        builder.setCheckBoxImageWidth(12);
        builder.setCheckBoxImageheight(12);

        //隐私条款界面主题色
        builder.setPrivacyNavBgColor(ContextCompat.getColor(activity, R.color.white));
        // An opaque ARGB literal is used here instead of a color resource, unlike the other colors
        // in this builder.
        builder.setPrivacyNavTextColor(0xFF404040);
        builder.setPrivacyNavTextSize(17);
        builder.setPrivacyNavReturnBackClauseLayoutResID(com.belriria.customerflow.R.layout.rich_authsdk_pricacy_layout);

        // The same animation name pair is passed both for entering and for leaving the
        // authorization page.
        builder.setAuthPageActIn("in_activity", "out_activity");
        builder.setAuthPageActOut("in_activity", "out_activity");
        builder.setAutoClosAuthPage(true);
        builder.setAppLanguageType(0);
        return builder.build();
    }

    @Override
    public void preLogin(Activity activity) {
        // 是否输出SDK调试日志
        RichAuth.getInstance().setDebugMode(Boolean.FALSE);
        // The timeout 8 * 1000 = 8000 is set on the shared SDK instance before preLogin starts.
        RichAuth.getInstance().setOverTime(8 * 1000);
        RichAuth.getInstance().preLogin(activity, new PreLoginCallback() {
            @Override
            public void onPreLoginFailure(String result) {
                // Failure only logs and hands the SDK's result string to the view; no retry
                // happens here.
                LogUtils.logError(TAG, "预登录失败,跳转原登录页:" + result);
                if (view != null) {
                    view.preLoginError(result);
                }
            }

            @Override
            public void onPreLoginSuccess() {
                LogUtils.logError(TAG, "预登录成功");
                if (view != null) {
                    view.preLoginSucc();
                }
            }
        });
    }

    @Override
    public void thirdLogin(UserThirdLoginReqBean userLoginReqBean) {
        //新账号免密登录
        apiService.thirdLogin(userLoginReqBean)
                .compose(RxSchedulers.io())
                .subscribe(new BaseObserver<User>(context) {
                    @Override
                    public void onSuccess(User user) {
                        LogUtils.logError(TAG, "login--onSuccess");
                        // A null user and a user without an AuthToken both end in loginFail with
                        // an empty message, and nothing is stored.
                        if (user == null) {
                            view.loginFail("");
                            return;
                        }
                        AuthToken authToken = user.getAuthToken();
                        if (authToken == null) {
                            view.loginFail("");
                            return;
                        }
                        //保存用户信息
                        preferenceStore.setUser(user);
                        preferenceStore.setUserId(user.getUserUuid());
                        preferenceStore.setAccessToken(authToken.getAccessToken());
                        //修改未登录之前的记录中电话信息
                        DBManager dbManager = DBManager.getInstance();
                        // Each returned row gets the user's name as its phone. A row whose task
                        // time is 0 takes its start time as task time, so startTime 1700 with
                        // taskTime 0 becomes taskTime 1700. All rows are written back in one
                        // updateAllStatistics call, which is skipped when CollectionUtils.isEmpty
                        // reports the list empty.
                        List<DBCustomersStatistics> dbCustomersStatistics = dbManager.queryAllPhoneNullStatistics();
                        if (!CollectionUtils.isEmpty(dbCustomersStatistics)) {
                            for (int i = 0; i < dbCustomersStatistics.size(); i++) {
                                DBCustomersStatistics db = dbCustomersStatistics.get(i);
                                db.setPhone(user.getName());
                                if (db.getTaskTime() == 0L) {
                                    db.setTaskTime(db.getStartTime());
                                }
                            }
                            dbManager.updateAllStatistics(dbCustomersStatistics);
                        }

                        // loginSucc runs only after the user, the token and the statistics rows
                        // have been written, so the view can read them from storage when it
                        // reacts.
                        view.loginSucc();
                    }

                    @Override
                    public void onFailure(NetException exception) {
                        // Failure passes the exception message to the view, logs the code and
                        // message, and also shows the message as a toast.
                        view.loginFail(exception.getMessage());
                        LogUtils.logError(TAG, "NetException----code----->" + exception.getCode() + "--msg-->" + exception.getMessage());
                        ToastUtils.show(exception.getMessage());
                    }
                });
    }
}
