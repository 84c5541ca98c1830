/*
 * Settings screen showing the app version, the login and membership state, links to the legal
 * pages, account actions and an app-update flow. refreshLoginState is the single place that
 * redraws the account area. It runs from initView, after logout, and on LoginEvent or
 * ActivateVIPEvent delivered by EventBus, which is registered in initView and unregistered in
 * onDestroy. For updates, the presenter is asked to check, and showUpdateDialog or
 * showNoUpateDialog displays the outcome. Starting a download tags the UpdateInfo with page 2, and
 * AppDownloadEvents carrying that page drive the progress dialog through its start, progress,
 * complete and error stages.
 */
package com.belriria.customerflow.ui;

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

import butterknife.BindView;
import butterknife.OnClick;

import com.belriria.customerflow.R;
import com.belriria.customerflow.base.activity.BaseActivity;
import com.belriria.customerflow.contract.SettingContract;
import com.belriria.customerflow.model.bean.Membership;
import com.belriria.customerflow.model.bean.UpdateInfo;
import com.belriria.customerflow.model.bean.eventbus.ActivateVIPEvent;
import com.belriria.customerflow.model.bean.eventbus.AppDownloadEvent;
import com.belriria.customerflow.model.bean.eventbus.LoginEvent;
import com.belriria.customerflow.service.AppDownloadService;
import com.belriria.customerflow.ui.login.LoginActivity;
import com.belriria.customerflow.ui.vip.OpenVipActivity;
import com.belriria.customerflow.ui.web.WebActivity;
import com.belriria.customerflow.util.AppUtils;
import com.belriria.customerflow.util.ThreadUtils;
import com.belriria.customerflow.util.DialogUtils;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.util.NetworkUtils;
import com.belriria.customerflow.util.StatusBarUtil;
import com.belriria.customerflow.util.ToastUtils;
import com.belriria.customerflow.util.ChartUtils;

import constant.WebUrls;

import account.AccountManager2;

import app.presenter.SettingPresenter;

import java.io.File;

import callback.MembershipCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingContract.View {
    /**
     * Log tag for the download-event debug messages.
     */
    private static final String TAG = "SettingActivity";

    @BindView(R.id.main_contenet_layout)
    ViewGroup mMainContentLayout;
    @BindView(R.id.toobar_layout)
    ViewGroup toobarLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.version)
    TextView mVersion;
    @BindView(R.id.phone)
    TextView mPhone;
    @BindView(R.id.logout)
    TextView mLogout;
    @BindView(R.id.cancle_account_layout)
    LinearLayout mCancleAccountLayout;

    @BindView(R.id.level_image)
    ImageView mLevelImg;
    @BindView(R.id.level)
    TextView mLevel;
    @BindView(R.id.kaitong_member_layout)
    LinearLayout mKaitongMemberLayout;
    @BindView(R.id.member_layout)
    LinearLayout mMemberLayout;


    //下载对话框
    private ProgressBar downloadProgressBar;
    /**
     * These progress-dialog views are reassigned on every showDownloadDialog call and stay null
     * until the first start event, which is why the progress and completion branches null-check
     * some of them.
     */
    private TextView downloadPercentText;
    private TextView downloadTipText;
    private LinearLayout downloadingLayout, installLayout;
    /**
     * Dismissed after the install call on completion, or straight away on error.
     */
    private AlertDialog downloadDialog;

    //无需更新对话框
    private AlertDialog noUpdateDialog;


    /**
     * Redraws the account area from AccountManager2. When logged in, it shows the user name, the
     * membership views through showMembership, and the logout and cancel-account rows, then asks
     * the presenter to query membership. When logged out, it shows the login prompt and hides
     * logout, cancel account and every membership view.
     */
    private void refreshLoginState() {
        AccountManager2 accountManager2 = AccountManager2.getInstance();
        if (accountManager2.isLogin()) {
            mPhone.setText(accountManager2.getUser().getName());
            showMembership();
            ChartUtils.setViewsVisibility(View.VISIBLE, mLogout,mCancleAccountLayout);
            // Only failure code 40100 is acted on: a toast is shown, the login is cleared and the
            // area is reset to the logged-out look. Other failure codes, and success, leave the
            // screen as it is.
            mPresenter.queryMemership(new MembershipCallback() {
                @Override
                public void onFailure(int code, String msg) {
                    if (code == 40100) {
                        ToastUtils.show(getString(R.string.token_invalid_then_logout));
                        AccountManager2.getInstance().clearLogin();
                        mPhone.setText(R.string.click_to_login);
                        // Hides the same six views as the logged-out branch below, so both paths
                        // leave the screen looking the same.
                        ChartUtils.setViewsVisibility(View.GONE, mLogout, mCancleAccountLayout, mLevelImg,mLevel,mMemberLayout,mKaitongMemberLayout);
                    }
                }

                @Override
                public void onSuccess() {

                }
            });
        } else {
            mPhone.setText(R.string.click_to_login);
            ChartUtils.setViewsVisibility(View.GONE, mLogout, mCancleAccountLayout,mLevelImg,mLevel,mKaitongMemberLayout,mMemberLayout);
        }
    }

    @Override
    public void reload() {

    }

    public static void launch(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SettingActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setLightStatusBar(this);

        toobarLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        titleText.setText(getString(R.string.setting));


        mVersion.setText(AppUtils.getVersionName(mContext));
        // refreshLoginState calls mPresenter when logged in, so the presenter must exist before
        // initView runs. EventBus is registered only after this, so events posted earlier are not
        // received here.
        refreshLoginState();

        // Pairs with the unregister call in onDestroy. The three main-thread @Subscribe handlers
        // depend on this registration.
        EventBus.getDefault().register(this);
    }

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @OnClick({R.id.close, R.id.user_agreement, R.id.privacy_policy, R.id.logout, R.id.version_layout, R.id.phone, R.id.cancle_account_layout, R.id.open_vip, R.id.kaitong_member_title_layout})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.phone:
                // Tapping the name does nothing when logged in. Otherwise it opens login with a
                // source key, and refreshing this screen afterwards relies on a LoginEvent
                // reaching onMessageEvent.
                AccountManager2 accountManager = AccountManager2.getInstance();
                if (accountManager.isLogin()) {
                    return;
                } else {
                    LoginActivity.start(mContext,"key_setting_to_login");
                }
                break;
            case R.id.logout:
                // Logout is refused with a toast when there is no network, before the presenter is
                // called. logoutSuccess is where the local login is cleared.
                if(!NetworkUtils.isNetworkConnected(mContext)){
                    ToastUtils.show(mContext.getString(R.string.no_network));
                    return;
                }
                mPresenter.logout(mContext);
                break;
            case R.id.user_agreement://用户协议
                WebActivity.start(mContext, WebUrls.USER_AGREEMENT_URL, getString(R.string.user_agreement));
                break;
            case R.id.privacy_policy://隐私政策
                WebActivity.start(mContext, WebUrls.PRIVACY_POLICY_URL, getString(R.string.privacy_policy));
                break;
            case R.id.cancle_account_layout://注销账号
                CancleAccountActivity.launch(mContext);
                break;
            case R.id.open_vip://点击开通权益按钮
                OpenVipActivity.start(mContext);
                break;
            // Leads to the same OpenVipActivity as the open_vip button, so the two entry points
            // stay equivalent.
            case R.id.kaitong_member_title_layout://点击开通会员
                OpenVipActivity.start(mContext);
                break;
            case R.id.version_layout://检查更新
                mPresenter.getUpdate(mContext);
                break;
        }
    }

    /**
     * Clears the stored login before redrawing, so refreshLoginState takes the logged-out branch.
     */
    @Override
    public void logoutSuccess() {
        AccountManager2.getInstance().clearLogin();
        refreshLoginState();
    }


    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no event is delivered while the activity is being
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        refreshLoginState();
    }

    /**
     * Inflates a fresh progress layout on each call and points the download fields at its views.
     * downloadDialog is overwritten with the new dialog.
     */
    public void showDownloadDialog() {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_app_download_progress, null);
        downloadTipText = rootView.findViewById(R.id.title);
        downloadProgressBar = rootView.findViewById(R.id.progress_bar);
        downloadPercentText = rootView.findViewById(R.id.percent);
        downloadingLayout = rootView.findViewById(R.id.downloading_layout);
        installLayout = rootView.findViewById(R.id.install_layout);

        downloadDialog = DialogUtils.createDialog(mContext, rootView);
        DialogUtils.showDialog(mContext, downloadDialog);
    }

    @Override
    public void showNoUpateDialog() {
       // The no-update dialog is inflated once and reused. Its button only dismisses it, so later
       // calls just show the same instance again.
       if (noUpdateDialog == null) {
          View rootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_no_update, null);
          noUpdateDialog = DialogUtils.createDialog(mContext, rootView);
          rootView.findViewById(R.id.knowed).setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    DialogUtils.dismissDialog(noUpdateDialog);
               }
          });
       }
       DialogUtils.showDialog(mContext, noUpdateDialog);
    }

    /**
     * Reads membership from the logged-in user, so it is only called when isLogin is true.
     */
    @Override
    public void showMembership(){
        Membership membership = AccountManager2.getInstance().getUser().getMembership();
        // Only plan level PLAN_PLATINUM counts as a member. It shows the level image, level text
        // and member row and hides the open-membership row. Any other level, including null
        // (TextUtils.equals is then false), does the reverse.
        if(TextUtils.equals(membership.getPlanLevel(),"PLAN_PLATINUM")){
            ChartUtils.setViewsVisibility(View.VISIBLE,mLevelImg,mLevel,mMemberLayout);
            ChartUtils.setViewsVisibility(View.GONE,mKaitongMemberLayout);
            String expireTime = membership.getExpireTime();
            // A null expiry time shows the forever-membership text. Otherwise the deadline label
            // and the raw expiry string are joined by one space.
            if(expireTime==null){
                mLevel.setText(getString(R.string.member_forever));
            }else {
                mLevel.setText(getString(R.string.deadline_date)+" "+expireTime);
            }

        }else {
            ChartUtils.setViewsVisibility(View.GONE,mLevelImg,mLevel,mMemberLayout);
            ChartUtils.setViewsVisibility(View.VISIBLE,mKaitongMemberLayout);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActivateVIPEvent event) {
       // Refreshes the whole account area, which re-reads membership from the stored user.
       refreshLoginState();
    }

    /**
     * 监听下载事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AppDownloadEvent event) {
        // Ignores events from downloads started on other pages. 2 is the value showUpdateDialog
        // sets before starting a download from this screen.
        if (event.getFromPage() != 2) {
            return;
        }
        String tag = event.getTag();

        if (TextUtils.equals("appdownload_start", tag)) {

            LogUtils.logDebug(TAG, "开始下载");
            showDownloadDialog();

        } else if (TextUtils.equals("appdownload_progress", tag)) {
            LogUtils.logDebug(TAG, "下载中");
            if (downloadProgressBar != null && downloadPercentText != null) {
                // Event data is the percentage; for example, 42 sets the bar to 42 and the text to
                // "42%". The null checks cover a progress event that arrives before any start
                // event has built the dialog.
                int progress = (int) event.getData();
                downloadProgressBar.setProgress(progress);
                downloadPercentText.setText(progress + "%");
            }

        } else if (TextUtils.equals("appdownload_complete", tag)) {
            LogUtils.logDebug(TAG, "下载完成");
            if (downloadTipText != null) {
                downloadTipText.setText(getString(R.string.app_download_complete));
            }
            // Swaps the downloading row for the install row. The event data here is the downloaded
            // file's path; it is opened as a File and passed to AppUtils.installApk through
            // ThreadUtils, and the dialog is dismissed after that.
            ChartUtils.setViewsVisibility(View.VISIBLE, installLayout);
            ChartUtils.setViewsVisibility(View.GONE, downloadingLayout);

            ThreadUtils.getInstance().post(new Runnable() {
                @Override
                public void run() {

                    File file = new File((String) event.getData());
                    AppUtils.installApk(mContext, file);
                    DialogUtils.dismissDialog(downloadDialog);
                }
            });

        } else if (TextUtils.equals("appdownload_error", tag)) {
            LogUtils.logDebug(TAG, "下载失败");
            // On error the dialog is simply dismissed, without a message to the user.
            DialogUtils.dismissDialog(downloadDialog);
        }
    }

    @Override
    public void showUpdateDialog(UpdateInfo updateInfo) {
        // Builds a fresh dialog on each call. Policy 0 shows the cancel and update buttons. Any
        // other value shows only the download text, so that dialog offers no cancel button.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_has_update, null);
        AlertDialog dialog = DialogUtils.createDialog(mContext, rootView);

        ((TextView) rootView.findViewById(R.id.update_title)).setText(String.format(getString(R.string.new_app_version_arrived), updateInfo.getVersionName()));
        LinearLayout checkButtonLayout = rootView.findViewById(R.id.layout_options);
        TextView downloadTextView = rootView.findViewById(R.id.click_to_download);
        TextView tipText = rootView.findViewById(R.id.tip_text);

        if (updateInfo.getPolicy() == 0) {//非强制更新
            tipText.setText(getString(R.string.either_download_or_cancle));
            ChartUtils.setViewsVisibility(View.GONE, downloadTextView);
            ChartUtils.setViewsVisibility(View.VISIBLE, checkButtonLayout);

            rootView.findViewById(R.id.no_update).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.dismissDialog(dialog);
                }
            });

            rootView.findViewById(R.id.update_app).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Tags the download with page 2 so that the onMessageEvent filter here accepts
                    // its AppDownloadEvents.
                    updateInfo.setFromPage(2);
                    AppDownloadService.startDownload(updateInfo);
                    DialogUtils.dismissDialog(dialog);
                }
            });

        } else {
            tipText.setText(getString(R.string.please_download_to_continue_further_running));
            ChartUtils.setViewsVisibility(View.GONE, checkButtonLayout);
            ChartUtils.setViewsVisibility(View.VISIBLE, downloadTextView);

            downloadTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //开启下载
                    updateInfo.setFromPage(2);
                    // Same start sequence as the optional branch: tag first, then start, then
                    // dismiss.
                    AppDownloadService.startDownload(updateInfo);
                    DialogUtils.dismissDialog(dialog);
                }
            });
        }
        // Shown only after every listener is attached.
        DialogUtils.showDialog(mContext, dialog);
    }
}
