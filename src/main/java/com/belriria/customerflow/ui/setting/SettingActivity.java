/*
 * Drives the settings screen. initView fills the title, version and login-dependent rows, then
 * registers for bus events. refreshLoginState reads UserManager, shows or hides the logout,
 * cancel-account and membership views, and asks the presenter to query membership again, treating
 * status 40100 as an expired login. Taps arrive through onViewClicked and start other screens or
 * presenter calls, and the presenter answers through the View methods. An update download started
 * from the update dialog is tracked through AppDownloadEvent messages tagged with fromPage 2,
 * which open, advance and close the download dialog.
 */
package com.belriria.customerflow.ui.setting;

import user.UserManager;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import config.AppConfig;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.SettingPresenter;

import com.belriria.customerflow.R;
import com.belriria.customerflow.base.activity.BaseActivity;
import com.belriria.customerflow.contract.SettingContract;
import com.belriria.customerflow.model.bean.Membership;
import com.belriria.customerflow.model.bean.UpdateInfo;
import com.belriria.customerflow.model.bean.eventbus.ActivateVIPEvent;
import com.belriria.customerflow.model.bean.eventbus.AppDownloadEvent;
import com.belriria.customerflow.model.bean.eventbus.LoginEvent;
import com.belriria.customerflow.service.AppDownloadService;
import com.belriria.customerflow.ui.contact_us.ContactUsActivity;
import com.belriria.customerflow.ui.login.LoginTransparentActivity;
import com.belriria.customerflow.ui.vip.OpenVipActivity;
import com.belriria.customerflow.ui.web.WebActivity;
import com.belriria.customerflow.util.DialogUtils;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.util.ChartUtils;
import com.belriria.customerflow.util.NetworkUtils;
import com.belriria.customerflow.util.AppUtils;
import com.belriria.customerflow.util.StatusBarUtil;
import com.belriria.customerflow.util.ToastUtils;
import com.belriria.customerflow.util.ThreadUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import callback.MembershipCallback;

import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingContract.View {



    /**
     * Log tag for the download steps logged in onMessageEvent(AppDownloadEvent).
     */
    private static final String TAG = "SettingActivity";
    @BindView(R.id.main_content_layout)
    ViewGroup mMainContentLayout;
    @BindView(R.id.toobar_layout)
    ViewGroup toobarLayout;
    //标题
    @BindView(R.id.title_text)
    TextView titleText;

    @BindView(R.id.version)
    TextView mVersion;//版本
    @BindView(R.id.phone)
    TextView mPhone;//手机号

    @BindView(R.id.logout)
    TextView mLogout;//退出登录
    @BindView(R.id.cancle_account_layout)
    LinearLayout mCancleAccountLayout;//注销
    @BindView(R.id.level_img)
    ImageView mLevelImg;//等级图标
    @BindView(R.id.level)
    TextView mLevel;//等级有效期
    @BindView(R.id.kaitong_member_layout)
    LinearLayout mKaitongMemberLayout;//开通会员按钮
    @BindView(R.id.member_layout)
    LinearLayout mMemberLayout;//续费会员按钮
    /**
     * Built on the first call to showNoUpateDialog and reshown on later calls.
     */
    private AlertDialog noUpdateDialog;

    //下载相关
    private AlertDialog downloadDialog;
    /**
     * These views and downloadDialog are reassigned each time showDownloadDialog inflates a new
     * dialog. They stay null until the first start event, and progress and completion events write
     * into whichever dialog was created last.
     */
    private ProgressBar downloadProgressBar;
    private LinearLayout progressLayout;
    private LinearLayout completeLayout;
    private TextView downloadProgressText;
    private TextView downloadTipText;


    /**
     * 启动此页面
     *
     * @param context
     */
    public static void start(Context context) {
        // Opens the screen without extras; the screen reads all its state from UserManager when
        // its views are set up.
        Intent intent = new Intent();
        intent.setClass(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setDarkStatusBar(this);
        toobarLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.setting_bg_color));
        titleText.setText(getString(R.string.setting));
        // The version name does not depend on login, so it is set once here and never touched by
        // refreshLoginState.
        mVersion.setText(AppUtils.getVersionName(mContext));
        // Runs before the bus registration, so the first render comes from the current UserManager
        // state rather than from an event.
        refreshLoginState();
        // Registers with EventBus here. unregister(this) in onDestroy undoes it, so keep the two calls
        // paired.
        EventBus.getDefault().register(this);
    }

    /**
     * Rebuilds the login-dependent part of the screen from UserManager. It runs at start, after
     * logout and on login or VIP events, so each branch sets every view it owns instead of relying
     * on what an earlier call left. When logged in it first shows the stored membership, then asks
     * the presenter to query it again; only the failure path with status 40100 changes the screen
     * afterwards.
     */
    private void refreshLoginState() {
        UserManager userManager = UserManager.getInstance();
        if (userManager.isLogin()) {
            mPhone.setText(userManager.getUser().getName());


            // Shows the membership already stored on the current user, before the presenter query
            // below returns.
            showMembership();

            ChartUtils.setViewsVisibility(View.VISIBLE, mLogout, mCancleAccountLayout);

            // onSuccess does nothing here, so a successful query leaves the screen as drawn above.
            mPresenter.queryMemership(new MembershipCallback() {
                @Override
                public void onSuccess() { }

                @Override
                public void onFailure(int statusCode, String errorMsg) {
                    // 40100: 登录失效
                    if (statusCode == 40100) {
                        // Status 40100 is handled as an expired login. The phone row falls back to
                        // the login prompt, all account and membership views are hidden, and a
                        // login screen is started in a new task with the key_token_expire key. Any
                        // other failure code leaves the screen unchanged.
                        ToastUtils.show(getString(R.string.login_failed));
                        mPhone.setText(R.string.login_regist);
                        ChartUtils.setViewsVisibility(View.GONE, mLogout, mCancleAccountLayout,
                                mLevelImg,mLevel,mMemberLayout,mKaitongMemberLayout);
                        LoginTransparentActivity.startLoginNewTask(mContext, "key_token_expire");
                    }
                }
            });
        } else {
            // In the logged-out state both membership buttons are hidden, so there is no purchase
            // entry until a login event refreshes the screen.
            mPhone.setText(R.string.login_regist);
            ChartUtils.setViewsVisibility(View.GONE, mLogout, mCancleAccountLayout,
                    mLevelImg,mLevel,mKaitongMemberLayout,mMemberLayout);

        }
    }

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }


    @Override
    public void reload() {

    }

   /**
    * Each id listed here is bound to this one handler by SettingActivity_ViewBinding, and the
    * switch below picks the action from the tapped view's id.
    */
   @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.close, R.id.user_agreement, R.id.privacy_policy, R.id.logout
    ,R.id.update,R.id.open_vip,R.id.open_member,R.id.phone,R.id.cancle_account_layout,R.id.contact_us
    ,R.id.beian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close://关闭
                finish();
                break;
            case R.id.user_agreement://用户协议

                WebActivity.start(mContext, AppConfig.USER_AGREEMENT_URL, getString(R.string.user_agreement));
                break;
            case R.id.privacy_policy://隐私政策
                WebActivity.start(mContext, AppConfig.PRIVACY_POLICY_URL, getString(R.string.privacy_policy));
                break;
            case R.id.contact_us://联系我们
                // Contact requires a login. When logged out, the login screen is opened with
                // key_setting_to_login instead.
                if (UserManager.getInstance().isLogin()) {
                    ContactUsActivity.start(this);
                }else {
                    LoginTransparentActivity.startLogin(mContext, "key_setting_to_login");
                }

                break;
            case R.id.logout://退出登录
                // Connectivity is checked first, so without a network only a toast appears and no
                // loading indicator is shown; after a successful logout, logoutSuccess clears the
                // user and redraws.
                if (NetworkUtils.isInternetAvailable(mContext)) {
                    showLoading("");
                    mPresenter.logout(mContext);
                } else {
                    ToastUtils.show(mContext.getString(R.string.net_is_not_connected));

                }
                break;
            case R.id.cancle_account_layout://注销
                CancleAccountActivity.start(mContext);

                break;

            case R.id.beian:

                // Opens the external page with an empty title string.
                WebActivity.start(mContext,"https://beian.miit.gov.cn", "");


                break;
            case R.id.update://检查更新
                // Only hands the context to the presenter; no dialog is opened from this branch.
                mPresenter.getUpdate(mContext);
                break;
            case R.id.open_vip://开通会员
                OpenVipActivity.start(mContext);
                break;
            case R.id.open_member://开通会员
                // open_vip and open_member both lead to the same screen.
                OpenVipActivity.start(mContext);
                break;

            case R.id.phone://未登录是开登录
                if (UserManager.getInstance().isLogin()) {

                }else {
                    LoginTransparentActivity.startLogin(mContext, "key_setting_to_login");
                }
                break;
            default:
        }
    }

    @Override
    public void logoutSuccess() {
        // Clears the stored user before redrawing, so refreshLoginState takes its logged-out
        // branch and hides the account views.
        UserManager.getInstance().logout();
        refreshLoginState();
    }


    /**
     * Delivered on the main thread, which refreshLoginState needs because it changes views; events
     * reach it only between the register call in initView and the unregister call in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) { //注册登录成功 刷新状态
        refreshLoginState();
    }

    /**
     * A VIP activation redraws the same way, so the membership rows follow the user's updated
     * plan.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActivateVIPEvent event) {
        refreshLoginState();
    }

    /**
     * Unregisters before super.onDestroy. This pairs with register(this) in initView.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Only the plan level PLAN_PLATINUM counts as a member. It shows the level icon, the level
     * text and the renewal layout, and hides the open-membership layout; any other level, null
     * included, does the reverse. A platinum user with no expire time gets the no-membership text;
     * otherwise the text is the membership label, a space, and the expire time.
     */
    @Override
    public void showMembership() {
        Membership membership = UserManager.getInstance().getUser().getMembership();
        if (TextUtils.equals(membership.getPlanLevel(), "PLAN_PLATINUM")) {
            ChartUtils.setViewsVisibility(View.VISIBLE, mLevelImg, mLevel,mMemberLayout);
            ChartUtils.setViewsVisibility(View.GONE,mKaitongMemberLayout);
            String expireTime = membership.getExpireTime();
            if (expireTime==null){
                mLevel.setText(getString(R.string.persional_login_no_membership));
            }else {
                mLevel.setText(getString(R.string.persional_login_membership_id)+" "+expireTime);
            }

        }else {
            ChartUtils.setViewsVisibility(View.GONE, mLevelImg, mLevel,mMemberLayout);
            ChartUtils.setViewsVisibility(View.VISIBLE,mKaitongMemberLayout);
        }

    }

    /**
     * 显示最新版本
     */
    @Override
    public void showNoUpateDialog() {
        // The layout is inflated only once, and its close button dismisses that same dialog, so
        // later update checks just reshow it.
        if (noUpdateDialog == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_noupdate, null);
            noUpdateDialog = DialogUtils.showCenterDialog(mContext, view);
            view.findViewById(R.id.noupdate_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUtils.dismissAlertDialog(noUpdateDialog);
                }
            });
        }
        DialogUtils.showAlertDialog(mContext, noUpdateDialog);
    }

    /**
     * 显示下载进度
     */
    public void showDownloadDialog() {
        // Each call inflates a fresh layout and replaces every download field, so later progress
        // events update only the newest dialog.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_download, null);
        downloadTipText = view.findViewById(R.id.download_tip);
        downloadProgressBar = view.findViewById(R.id.download_progress);
        downloadProgressText = view.findViewById(R.id.download_progress_text);
        progressLayout = view.findViewById(R.id.download_progress_layout);
        completeLayout = view.findViewById(R.id.download_complete_layout);
        downloadDialog = DialogUtils.showCenterDialog(mContext, view);
        DialogUtils.showAlertDialog(mContext, downloadDialog);
    }


    @Override
    public void showUpdateDialog(UpdateInfo updateInfo) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_update, null);
        AlertDialog dialog = DialogUtils.showCenterDialog(mContext, view);
        TextView versionText = view.findViewById(R.id.update_version);
        // The current_version string supplies the format, and updateInfo's version name fills its
        // placeholder.
        versionText.setText(String.format(getString(R.string.current_version), updateInfo.getVersionName()));
        LinearLayout doubleBtnLayout = view.findViewById(R.id.double_btn);
        TextView singleBtn = view.findViewById(R.id.btn_single);
        TextView messageText = view.findViewById(R.id.update_msg);


        // Policy 0 shows the two-button row with the forced-update message, where cancel only
        // closes the dialog and confirm starts the download. Any other policy shows the single
        // download button with the ordinary update message.
        if (updateInfo.getPolicy() == 0) {
            messageText.setText(getString(R.string.msg_with_force_update));
            ChartUtils.setViewsVisibility(View.GONE, singleBtn);
            ChartUtils.setViewsVisibility(View.VISIBLE, doubleBtnLayout);
            view.findViewById(R.id.cancle_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUtils.dismissAlertDialog(dialog);
                }
            });
            view.findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // fromPage 2 tags this download so that onMessageEvent(AppDownloadEvent) on
                    // this screen reacts to its events; the value here and the check there must
                    // stay equal.
                    updateInfo.setFromPage(2);
                    AppDownloadService.startDownload(updateInfo);
                    DialogUtils.dismissAlertDialog(dialog);
                }
            });
        } else {
            messageText.setText(getString(R.string.msg_with_update));
            ChartUtils.setViewsVisibility(View.GONE, doubleBtnLayout);
            ChartUtils.setViewsVisibility(View.VISIBLE, singleBtn);
            singleBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same tag as the confirm button, so both download paths report back to this
                    // screen.
                    updateInfo.setFromPage(2);
                    AppDownloadService.startDownload(updateInfo);
                    DialogUtils.dismissAlertDialog(dialog);
                }
            });
        }
        DialogUtils.showAlertDialog(mContext, dialog);
    }



    /**
     * Handles only events whose fromPage is 2, the value set before starting the download here;
     * the tag selects the step. Start opens a new download dialog. Progress writes data as a whole
     * percentage, so data 42 sets the bar to 42 and the text to 42%. Complete swaps the progress
     * layout for the completion layout, then installs the file whose path is in data. Error closes
     * the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AppDownloadEvent event) {
        if (event.getFromPage() == 2) {
            String tag = event.getTag();
            if (TextUtils.equals("appdownload_start", tag)) {//开始
                LogUtils.logDebug(TAG, "开始下载");
                showDownloadDialog();
            } else if (TextUtils.equals("appdownload_progress", tag)) {//进度
                LogUtils.logDebug(TAG, "下载中");
                // Progress that arrives before any start event finds these views null and is
                // dropped.
                if (downloadProgressBar != null && downloadProgressText != null) {
                    // data must be an Integer here; a value of any other type throws
                    // ClassCastException at this cast.
                    int progress = (int) event.getData();
                    downloadProgressBar.setProgress(progress);
                    downloadProgressText.setText(progress + "%");
                }
            } else if (TextUtils.equals("appdownload_complete", tag)) {//完成
                LogUtils.logDebug(TAG, "下载完成");
                if (downloadTipText != null) {
                    downloadTipText.setText(getString(R.string.app_download_ready));
                }
                ChartUtils.setViewsVisibility(View.VISIBLE, completeLayout);
                ChartUtils.setViewsVisibility(View.GONE, progressLayout);
                // The install and the dismissal are posted through ThreadUtils rather than run
                // inline, after the completion layout has been switched in above.
                ThreadUtils.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        // On completion, data must hold the downloaded file's path as a String.
                        AppUtils.installApk(mContext, new File((String) event.getData()));
                        DialogUtils.dismissAlertDialog(downloadDialog);
                    }
                });
            } else if (TextUtils.equals("appdownload_error", tag)) {//错误
                LogUtils.logDebug(TAG, "下载失败");
                // Closes the download dialog created last by showDownloadDialog.
                DialogUtils.dismissAlertDialog(downloadDialog);
            }
        }
    }


}
