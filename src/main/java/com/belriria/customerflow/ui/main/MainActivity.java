/*
 * Runs the home screen: a privacy consent dialog comes first, and once it is accepted the screen
 * either exits on low memory or loads update, splash and membership data through the presenter.
 * Membership sync then either restarts unfinished statistics jobs from the database or starts
 * record sync, and uploads stored trial journals and statistics errors on a background thread.
 * Clicks reach onViewClicked, which opens other screens; report and video analysis need a login,
 * and video analysis also needs a platinum plan and storage permission. EventBus events drive the
 * update download dialog and resume statistics after login. The fields paused and
 * awaitingPermissionSettings tie lifecycle callbacks to the update and permission dialogs.
 */
package com.belriria.customerflow.ui.main;

import config.AppConfig;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import user.UserManager;

import engine.AiEngine;

import manager.ActivityRegistry;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.MainPresenter;

import com.blankj.utilcode.util.PermissionUtils;
import com.belriria.customerflow.R;
import com.belriria.customerflow.base.activity.BaseActivity;
import com.belriria.customerflow.contract.main.MainContract;
import com.belriria.customerflow.manager.VideoStatisticsManager;
import com.belriria.customerflow.model.bean.Membership;
import com.belriria.customerflow.model.bean.StatisticsBean;
import com.belriria.customerflow.model.bean.UpdateInfo;
import com.belriria.customerflow.model.bean.db.DBCustomersStatistics;
import com.belriria.customerflow.model.bean.db.DBStatisticsError;
import com.belriria.customerflow.model.bean.db.DBTrialJournal;
import com.belriria.customerflow.model.bean.eventbus.AppDownloadEvent;
import com.belriria.customerflow.model.bean.eventbus.LoginEvent;
import com.belriria.customerflow.model.db.DBManager;
import com.belriria.customerflow.service.AppDownloadService;
import com.belriria.customerflow.service.RecordSyncService;
import com.belriria.customerflow.service.TaskVideoStatisticsService;
import com.belriria.customerflow.ui.login.LoginTransparentActivity;
import com.belriria.customerflow.ui.records.StatisticalRecordsActivity;
import com.belriria.customerflow.ui.setting.SettingActivity;
import com.belriria.customerflow.ui.statistics.CustomerStatisticsActivity;
import com.belriria.customerflow.ui.video.VideoPickerActivity;
import com.belriria.customerflow.ui.vip.OpenVipActivity;
import com.belriria.customerflow.ui.web.WebActivity;
import com.belriria.customerflow.util.DialogUtils;
import com.belriria.customerflow.util.ClickUtils;
import com.belriria.customerflow.util.AppSettingsOpener;
import com.belriria.customerflow.util.CollectionUtils;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.util.ChartUtils;
import com.belriria.customerflow.util.NetworkUtils;
import com.belriria.customerflow.util.AppUtils;
import com.belriria.customerflow.util.PermissionHelper;
import com.belriria.customerflow.util.AppInfoUtils;
import com.belriria.customerflow.util.SdkInitializer;
import com.belriria.customerflow.util.StatusBarUtil;
import com.belriria.customerflow.util.ToastUtils;
import com.belriria.customerflow.util.ThreadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.Subscribe;

import callback.MembershipCallback;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;

/**
 * 主页
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.View {

    private static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Overlay layout shown while presenter.isShowCustomerMask() is true; the cancel-mask click
     * hides it and turns the preference off.
     */
    @BindView(R.id.ll_customer_mask)
    LinearLayout mCustomMask;

    /**
     * Time in ms of the last back press that showed the exit toast; starting at 0 puts the first
     * press outside the 2000 ms window, so it always shows the toast.
     */
    private long lastBackPressTime = 0;

    /**
     * Download dialog and its child views are set by showDownloadDialog and read by the
     * AppDownloadEvent handler; they stay null until a start event arrives, which the progress and
     * title branches check for.
     */
    private AlertDialog downloadDialog;
    private TextView titleText;
    private ProgressBar progressBar;
    private TextView progressText;
    private LinearLayout downloadingLayout;
    private LinearLayout completeLayout;

    /**
     * True between onPause and onResume; showUpdateDialog drops its dialog while this is set.
     */
    private boolean paused;
    /**
     * Built once in showPermissionDialog and reused; dismissed in onResume after a grant and in
     * onDestroy.
     */
    private AlertDialog permissionDialog;
    /**
     * Set when the user leaves for system app settings from the permission dialog, so onResume
     * retries the request only after that trip.
     */
    private boolean awaitingPermissionSettings;
    /**
     * Waiting dialog shown over the permission request screen; it is created after a 300 ms delay
     * and dismissed by either permission callback.
     */
    private Dialog loadingDialog;

    /**
     * Plan level is checked before storage permission, so a user without the PLAN_PLATINUM level,
     * or with no membership, sees the VIP dialog and is never asked for permission.
     */
    private void openVideoPicker() {
        Membership membership = UserManager.getInstance().getUser().getMembership();
        if (membership == null || !TextUtils.equals(membership.getPlanLevel(), "PLAN_PLATINUM")) {
            showOpenVipDialog();
            return;
        }
        // Without storage permission the request flow takes over and opens the picker itself once
        // permission is granted.
        if (!PermissionHelper.hasStoragePermission()) {
            requestStoragePermission();
            return;
        }
        VideoPickerActivity.start(activity);
    }

    /**
     * Returns true when unfinished statistics rows exist, whether restarted here or already
     * running, and false when logged out or when none exist; syncMembership starts record sync
     * only on false.
     */
    private boolean resumeUnfinishedStatistics() {
        if (!UserManager.getInstance().isLogin()) {
            return false;
        }
        // Serializes the query-and-restart sequence across its callers, such as the membership
        // callback and the login event handler.
        synchronized (this) {
            List<DBCustomersStatistics> dbCustomersStatistics = DBManager.getInstance().queryAllUnEndStatistics();
            LogUtils.logError(TAG, "judgeStatisticsStart------开始----notEndStatistics--->");
            if (CollectionUtils.isEmpty(dbCustomersStatistics)) {
                return false;
            }
            // If the statistics manager is already working, nothing is restarted, but true still
            // tells the caller to skip record sync.
            if (VideoStatisticsManager.getInstance().isStatisticing) {
                return true;
            }
            List<DBCustomersStatistics> toStatisticsList = new ArrayList<>();
            for (int i = 0; i < dbCustomersStatistics.size(); i++) {
                DBCustomersStatistics statistics = dbCustomersStatistics.get(i);
                LogUtils.logError(TAG, "当前数据库状态---->" + i + "---getTaskStatus--->" + statistics.getTaskStatus());
                // Rows with task status 2 are moved to status 6 with progress reset to 0 and saved
                // before their job restarts; every other row is collected and restarted unchanged
                // below. In both cases only the record UUID is passed to the service.
                if (statistics.getTaskStatus() == 2) {
                    statistics.setTaskStatus(6);
                    statistics.setRealStatisticsProgress(0);
                    DBManager.getInstance().updateStatistics(statistics);
                    StatisticsBean statisticsBean = new StatisticsBean();
                    statisticsBean.setRecordUuid(statistics.getRecordUuid());
                    TaskVideoStatisticsService.startFromApp(statisticsBean);
                } else {
                    toStatisticsList.add(statistics);
                }
            }
            // These rows start only after every status-2 row has been handled, in the order the
            // database returned them.
            if (!CollectionUtils.isEmpty(toStatisticsList)) {
                for (int i = 0; i < toStatisticsList.size(); i++) {
                    DBCustomersStatistics statistics = toStatisticsList.get(i);
                    StatisticsBean statisticsBean = new StatisticsBean();
                    statisticsBean.setRecordUuid(statistics.getRecordUuid());
                    TaskVideoStatisticsService.startFromApp(statisticsBean);
                }
            }
            return true;
        }
    }

    /**
     * Requests storage permission through PermissionUtils; the theme callback shows a waiting
     * dialog over the system request screen, and both outcomes dismiss it before opening the
     * picker or the settings prompt.
     */
    private void requestStoragePermission() {
        PermissionUtils.permission(PermissionHelper.getStoragePermissions())
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        DialogUtils.dismissDialog(loadingDialog);
                        VideoPickerActivity.start(activity);
                    }

                    @Override
                    public void onDenied() {
                        DialogUtils.dismissDialog(loadingDialog);
                        showPermissionDialog();
                    }
                })
                .theme(new PermissionUtils.ThemeCallback() {
                    @Override
                    public void onActivityCreate(@NonNull Activity current) {
                        // The 300 ms delay lets the request screen appear first, and the check
                        // skips the dialog if that screen has already closed; the dialog is
                        // attached to this activity, not to current.
                        ThreadUtils.getInstance().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (current.isFinishing() || current.isDestroyed()) {
                                    return;
                                }
                                loadingDialog = DialogUtils.createMessageDialog(activity,
                                        getString(R.string.waiting),
                                        getString(R.string.waiting_tip));
                            }
                        }, 300);
                    }
                })
                .request();
    }

    /**
     * Shown when the presenter reports low memory; its only button closes the dialog and finishes
     * this activity.
     */
    private void showExitDialog() {
        View exitView = LayoutInflater.from(activity).inflate(R.layout.dialog_low_memory, null);
        AlertDialog dialog = DialogUtils.showCenterDialog(activity, exitView);
        exitView.findViewById(R.id.tv_low_memory_confirm).setOnClickListener(v -> {
            DialogUtils.dismissAlertDialog(dialog);
            finish();
        });
        dialog.show();
    }

    /**
     * The view and its listeners are built only on the first call; later calls show the same
     * dialog again.
     */
    private void showPermissionDialog() {
        if (permissionDialog == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_permission, null);
            // Cancel clears the settings flag, so returning to this screen later does not retry
            // the request.
            view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> {
                awaitingPermissionSettings = false;
                DialogUtils.dismissAlertDialog(permissionDialog);
            });
            view.findViewById(R.id.tv_dialog_confirm).setOnClickListener(v -> {
                awaitingPermissionSettings = true;
                AppSettingsOpener.openAppSettings(activity);
            });
            permissionDialog = DialogUtils.showCenterDialog(activity, view);
        }
        DialogUtils.showAlertDialog(activity, permissionDialog);
    }

    /**
     * 显示隐私协议
     */
    private void showPrivacyDialog() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_privacy, null);
        TextView tvPrivacy = view.findViewById(R.id.tv_privacy_msg);
        // A transparent highlight keeps the link text from flashing a background color when it is
        // tapped.
        tvPrivacy.setHighlightColor(getColor(android.R.color.transparent));
        SpannableString message = new SpannableString(tvPrivacy.getText());
        ClickableSpan clickablePrivacy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.start(activity, AppConfig.PRIVACY_POLICY_URL, getString(R.string.privacy_policy_title));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Draws the link in the primary color with no underline or shadow; the agreement
                // link below uses the same style.
                ds.setColor(getColor(R.color.colorPrimary));
                ds.clearShadowLayer();
                ds.setUnderlineText(false);
            }
        };
        // Offsets come from string lengths, so the shown text must start with default_privacy
        // followed by privacy_policy; for example, a 10-character prefix and a 6-character title
        // give a span from 10 to 16.
        int startPrivacy = getString(R.string.default_privacy).length();
        String privacyPolicy = getString(R.string.privacy_policy);
        int endPrivacy = startPrivacy + privacyPolicy.length();
        message.setSpan(clickablePrivacy, startPrivacy, endPrivacy, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //用户协议
        ClickableSpan clickableService = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebActivity.start(activity, AppConfig.USER_AGREEMENT_URL, getString(R.string.user_headline));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getColor(R.color.colorPrimary));
                ds.clearShadowLayer();
                ds.setUnderlineText(false);
            }
        };
        String userProtocol = getString(R.string.user_agreement);
        int startUserAgreement = getString(R.string.and).length();
        int userAgreementLength = userProtocol.length();
        // The agreement span skips the "and" text after the privacy span: with endPrivacy 16, a
        // 1-character "and" and a 6-character agreement title, it covers 17 to 23.
        int endUserAgreement = endPrivacy + startUserAgreement + userAgreementLength;

        message.setSpan(clickableService, endPrivacy + startUserAgreement, endUserAgreement, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrivacy.setText(message);
        //设置超链接可以点击
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        AlertDialog dialog = DialogUtils.showCenterDialog(activity, view);
        //同意
        view.findViewById(R.id.tv_privacy_confirm).setOnClickListener(v -> {
            DialogUtils.dismissAlertDialog(dialog);
            // Storing acceptance lets later launches skip this dialog through
            // presenter.isShowPrivacy().
            presenter.setShowPrivacy(true);
            //用户同意后进行sdk的初始化操作
            if (presenter.isAppLowMemory()) {
                showExitDialog();
            } else {
                // SDK setup runs only after consent and only when memory is not low, after
                // initAppData has started its presenter requests.
                initAppData();
                SdkInitializer.init(getApplicationContext(), AppInfoUtils.getChannel(activity));
            }
        });
        view.findViewById(R.id.tv_privacy_cancel).setOnClickListener(v -> {
            //不同意退出App
            DialogUtils.dismissAlertDialog(dialog);
            finish();
        });
        dialog.show();
    }

    /**
     * 开通VIP
     */
    private void showOpenVipDialog() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_open_vip, null);
        TextView titleView = view.findViewById(R.id.tv_dialog_title);
        titleView.setText(getString(R.string.vip_user_tip));
        AlertDialog dialog = DialogUtils.showCenterDialogWithCancel(activity, view, true);
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            DialogUtils.dismissAlertDialog(dialog);
            //开通会员
            OpenVipActivity.start(activity);
        });
        DialogUtils.showAlertDialog(activity, dialog);
    }

    /**
     * Starts MainActivity from any Context with a plain explicit Intent.
     */
    public static void launch(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void reload() {

    }

    /**
     * Checks for an update only when the presenter says one is due, then fetches splash options
     * and syncs membership, in that order.
     */
    private void initAppData() {
        if (presenter.isReqUpdate()) {
            presenter.getUpdate(activity);
        }
        //获取开屏配置
        presenter.getSplashOption(activity);
        syncMembership();
    }

    private void syncMembership() {
        // When isInternetAvailable returns false, only unfinished statistics resume: no membership
        // query, no record sync and no pending uploads. When it returns true and the user is
        // logged out, nothing happens.
        if (!NetworkUtils.isInternetAvailable(activity)) {
            resumeUnfinishedStatistics();
            return;
        }
        if (UserManager.getInstance().isLogin()) {
            // When the membership query answers, the callbacks below choose between resuming
            // statistics and starting record sync.
            presenter.queryMemership(new MembershipCallback() {
                @Override
                public void onSuccess() {
                    // Record sync starts only when no unfinished statistics exist; pending uploads
                    // run only after a successful query.
                    if (!resumeUnfinishedStatistics()) {
                        RecordSyncService.startService(activity);
                    }
                    uploadPendingData();
                }

                @Override
                public void onFailure(int code, String msg) {
                    // Code 40100 shows the login-expired toast and opens login in a new task, with
                    // no resume or upload; any other failure makes the same resume-or-sync choice
                    // as success but skips the uploads.
                    if (code == 40100) {
                        ToastUtils.show(getString(R.string.str_login_expire));
                        LoginTransparentActivity.startLoginNewTask(activity, "key_token_expire");
                    } else {
                        if (!resumeUnfinishedStatistics()) {
                            RecordSyncService.startService(activity);
                        }
                    }
                }
            });
        }
    }

    /**
     * Sends each stored statistics error row to the presenter one at a time, and returns at once
     * when CollectionUtils.isEmpty reports none.
     */
    private void uploadStatisticsErrors() {
        List<DBStatisticsError> dbErrorList = DBManager.getInstance().queryAllStatisticsError();
        if (CollectionUtils.isEmpty(dbErrorList)) return;
        for (int i = 0; i < dbErrorList.size(); i++) {
            DBStatisticsError dbStatisticsError = dbErrorList.get(i);
            presenter.uploadStatisticsError(dbStatisticsError);
        }
    }

    /**
     * Same per-row pattern as above, applied to trial journal rows.
     */
    private void uploadTrialJournals() {
        List<DBTrialJournal> dbTrialJournals = DBManager.getInstance().queryAllTrialJournal();
        if (CollectionUtils.isEmpty(dbTrialJournals)) return;
        for (int i = 0; i < dbTrialJournals.size(); i++) {
            presenter.uploadTrialJournal(dbTrialJournals.get(i));
        }
    }

    /**
     * Runs both uploads on a new single-thread executor, so the database queries stay off the main
     * thread; trial journals are sent before statistics errors.
     */
    private void uploadPendingData() {
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                uploadTrialJournals();
                uploadStatisticsErrors();
            }
        });
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    /**
     * Each call inflates a new dialog and replaces the stored view fields, so progress events
     * update the most recently shown dialog.
     */
    public void showDownloadDialog() {
        View view;
        view = LayoutInflater.from(activity).inflate(R.layout.dialog_download_progress, null);
        titleText = view.findViewById(R.id.tv_progress_update);
        progressBar = view.findViewById(R.id.pb_update);
        progressText = view.findViewById(R.id.tv_progress_text);
        downloadingLayout = view.findViewById(R.id.ll_downloading);
        completeLayout = view.findViewById(R.id.ll_download_complete);
        downloadDialog = DialogUtils.showCenterDialog(activity, view);
        DialogUtils.showAlertDialog(activity, downloadDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setLightStatusBar(this);
        // setOnClickListener marks the view clickable even with a null listener, so the mask
        // absorbs taps meant for the views under it.
        if (presenter.isShowCustomerMask()) {
            mCustomMask.setVisibility(View.VISIBLE);
            mCustomMask.setOnClickListener(null);
        } else {
            ChartUtils.setViewsVisibility(View.GONE, mCustomMask);
        }
        // Until privacy is accepted only the dialog is shown; the data load and SDK init wait for
        // its confirm button.
        if (!presenter.isShowPrivacy()) {
            showPrivacyDialog();
        } else {
            if (presenter.isAppLowMemory()) {
                showExitDialog();
                // Returning here skips the EventBus and registry registration below.
                return;
            }
            initAppData();
        }
        EventBus.getDefault().register(this);
        ActivityRegistry.getInstance().register(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Releases the engine and clears queued statistics tasks; resetting isStatisticing lets
        // the next resumeUnfinishedStatistics call restart unfinished rows.
        AiEngine.getInstance().release();
        VideoStatisticsManager.getInstance().clearTasks();
        VideoStatisticsManager.getInstance().isStatisticing = false;
        DialogUtils.dismissAlertDialog(downloadDialog);
        DialogUtils.dismissAlertDialog(permissionDialog);
        ActivityRegistry.getInstance().unregister(activity);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long now = System.currentTimeMillis();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two presses within 2000 ms exit: a press at 10000 ms shows the toast, a second at
            // 11500 ms (difference 1500) finishes, but one at 12500 ms (difference 2500) shows the
            // toast again and resets the time.
            if ((now - lastBackPressTime) < 2000) {
                finish();
            } else {
                Toast.makeText(this, getString(R.string.press_again_to_exit), Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AppDownloadEvent event) {
        // Only events from page 1 are handled, matching the setFromPage(1) calls in
        // showUpdateDialog.
        if (event.getFromPage() != 1) {
            return;
        }
        String tag = event.getTag();
        if (TextUtils.equals("appdownload_start", tag)) {
            LogUtils.logError(TAG, "开始下载");
            showDownloadDialog();
        } else if (TextUtils.equals("appdownload_progress", tag)) {
            LogUtils.logError(TAG, "下载中");
            if (progressBar == null || progressText == null) return;
            // Progress data is cast to an int percentage; for example, 42 sets the bar to 42 and
            // the text to "42%".
            int progress = (int) event.getData();
            progressBar.setProgress(progress);
            progressText.setText(progress + "%");
        } else if (TextUtils.equals("appdownload_complete", tag)) {
            LogUtils.logError(TAG, "下载完成");
            if (titleText != null) {
                titleText.setText(R.string.app_update_download_success);
            }
            ChartUtils.setViewsVisibility(View.VISIBLE, completeLayout);
            ChartUtils.setViewsVisibility(View.GONE, downloadingLayout);
            // On completion the event data is an APK file path; install and dismissal run through
            // ThreadUtils.execute after the layouts are swapped.
            ThreadUtils.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    AppUtils.installApk(activity, new File((String) event.getData()));
                    DialogUtils.dismissAlertDialog(downloadDialog);
                }
            });
        } else if (TextUtils.equals("appdownload_error", tag)) {
            LogUtils.logError(TAG, "下载失败");
            DialogUtils.dismissAlertDialog(downloadDialog);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        // After a login, unfinished statistics resume unless a job is already running.
        if (!VideoStatisticsManager.getInstance().isStatisticing) {
            resumeUnfinishedStatistics();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // Retries only after the user went to settings and storage access is now granted; the
        // retry runs the grant path that opens the picker.
        if (awaitingPermissionSettings && PermissionHelper.hasStoragePermission()) {
            awaitingPermissionSettings = false;
            DialogUtils.dismissAlertDialog(permissionDialog);
            requestStoragePermission();
        }
    }

    @OnClick({R.id.iv_home_setting, R.id.tv_customer_statistics, R.id.tv_statistical_report, R.id.tv_homepage, R.id.iv_home_cancel_mask, R.id.tv_universal_video_analysis})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        // Fast repeated taps are dropped before any routing.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            //设置
            case R.id.iv_home_setting:
                SettingActivity.start(activity);
                break;
            //客流统计
            case R.id.tv_customer_statistics:
                CustomerStatisticsActivity.start(activity);
                break;
            //统计报表
            case R.id.tv_statistical_report:
                // Reports and video analysis need a login; otherwise the login screen opens with a
                // different key for each entry.
                if (UserManager.getInstance().isLogin()) {
                    StatisticalRecordsActivity.launch(activity);
                } else {
                    LoginTransparentActivity.startLogin(activity, "key_home_record_to_login");
                }
                break;
            //视频分析
            case R.id.tv_universal_video_analysis:
                if (UserManager.getInstance().isLogin()) {
                    openVideoPicker();
                } else {
                    LoginTransparentActivity.startLogin(activity, "key_home_video_to_login");
                }
                break;
            //官网首页
            case R.id.tv_homepage:
                WebActivity.start(activity, AppConfig.getWebUrl(), getString(R.string.official_website));
                break;
            //遮罩
            case R.id.iv_home_cancel_mask:
                // Hiding also tells the presenter, so later initData calls take the hide branch.
                mCustomMask.setVisibility(View.GONE);
                presenter.setShowCustomerMask(false);
                break;
        }
    }

    @Override
    public void showUpdateDialog(UpdateInfo updateInfo) {
        // Skipped while paused, so an update result that arrives in the background shows no
        // dialog.
        if (paused) {
            return;
        }
        View downloadView = LayoutInflater.from(activity).inflate(R.layout.dialog_update, null);
        AlertDialog dialog = DialogUtils.showCenterDialog(activity, downloadView);
        //标题
        TextView titleText = downloadView.findViewById(R.id.tv_dialog_title);
        LinearLayout midBtnLayout = downloadView.findViewById(R.id.db_update_multiple);
        TextView confirmText = downloadView.findViewById(R.id.db_update_default);
        TextView messageText = downloadView.findViewById(R.id.tv_update_message);
        int p = updateInfo.getPolicy();
        // Policy 0 offers cancel and update buttons and records the request time through the
        // presenter; any other policy shows only the update button, with no cancel listener.
        if (p == 0) {
            messageText.setText(getString(R.string.new_version_found_tip));
            ChartUtils.setViewsVisibility(View.GONE, confirmText);
            ChartUtils.setViewsVisibility(View.VISIBLE, midBtnLayout);
            //取消
            downloadView.findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> DialogUtils.dismissAlertDialog(dialog));
            downloadView.findViewById(R.id.tv_dialog_confirm).setOnClickListener(v -> {
                //立即更新
                updateInfo.setFromPage(1);
                AppDownloadService.startDownload(updateInfo);
                DialogUtils.dismissAlertDialog(dialog);
            });
            presenter.setReqUpdateTime();
        } else {
            messageText.setText(getString(R.string.update_tips));
            ChartUtils.setViewsVisibility(View.GONE, midBtnLayout);
            ChartUtils.setViewsVisibility(View.VISIBLE, confirmText);
            confirmText.setOnClickListener(v -> {
                //立即更新
                updateInfo.setFromPage(1);
                AppDownloadService.startDownload(updateInfo);
                DialogUtils.dismissAlertDialog(dialog);
            });
        }
        // The version name fills the new_version_name format in both branches.
        titleText.setText(String.format(getString(R.string.new_version_name), updateInfo.getVersionName()));
        DialogUtils.showAlertDialog(activity, dialog);
    }
}
