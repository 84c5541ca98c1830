/*
 * Shows a recorded statistics entry while its video downloads in TaskVideoDownloadService, and can
 * replay the recording on request. initView reads a StatisticsBean from the intent, sizes the
 * video area to 16:9, sets up the zoom overlay and the presenter's player, stamps the bean with a
 * new random record UUID, notes the camera Wi-Fi name and starts the service. The service reports
 * through TaskVideoDownloadEvent on EventBus, and only events whose bean carries the same UUID are
 * handled. These drive the progress text and bar and a failure dialog, and on completion a
 * background capture of photos, a database insert and a switch to the records screen. Back always
 * asks for confirmation first; confirming posts CancleVideoDownloadEvent and finishes. The failure
 * dialog closes itself once the camera Wi-Fi name matches the one noted at start, checked on
 * network-state events, on resume and 600 ms after a failure.
 */
package com.belriria.customerflow.ui.owlcamera;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belriria.customerflow.R;
import com.belriria.customerflow.base.activity.BaseActivity;
import com.belriria.customerflow.contract.NewOwlDownloadVideoContract;
import com.belriria.customerflow.model.bean.StatisticsBean;
import com.belriria.customerflow.model.bean.eventbus.CancleVideoDownloadEvent;
import com.belriria.customerflow.model.bean.eventbus.DestoryOwlActivityEvent;
import com.belriria.customerflow.model.bean.eventbus.NetStateChangeEvent;
import com.belriria.customerflow.model.bean.eventbus.TaskVideoDownloadEvent;
import com.belriria.customerflow.service.TaskVideoDownloadService;
import com.belriria.customerflow.service.TaskVideoStatisticsService;
import com.belriria.customerflow.ui.main.MainActivity;
import com.belriria.customerflow.ui.records.StatisticalRecordsActivity;
import com.belriria.customerflow.util.DialogUtils;
import com.belriria.customerflow.util.WifiNameUtils;
import com.belriria.customerflow.util.DensityUtils;
import com.belriria.customerflow.util.StatusBarUtil;
import com.belriria.customerflow.util.ImageLoader;
import com.belriria.customerflow.util.ThreadUtils;
import com.belriria.customerflow.util.ChartUtils;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.util.NetworkUtils;
import com.belriria.customerflow.widget.camera.CropZoomView;

import app.presenter.NewOwlDownloadVideoPresenter;

import java.io.File;
import java.util.UUID;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 下载Owl摄像头录制的视频 <br>
 */
public class NewOwlDownloadVideoActivity extends BaseActivity<NewOwlDownloadVideoPresenter> implements NewOwlDownloadVideoContract.View {
    private final static String TAG = NewOwlDownloadVideoActivity.class.getSimpleName();

    @BindView(R.id.mMainContentLayout)
    ViewGroup mMainContentLayout;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.mVideoMainLayout)
    RelativeLayout mVideoMainLayout;
    @BindView(R.id.mLayoutPlayWnd)
    FrameLayout mLayoutPlayWnd;
    @BindView(R.id.mBtmDownloadProgress)
    TextView mBtmDownloadProgress;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.mDownloadingTips)
    TextView mDownloadingTips;
    @BindView(R.id.mDefaultImg)
    ImageView mDefaultImg;
    @BindView(R.id.mPLayImg)
    ImageView mPLayImg;
    @BindView(R.id.mZoomView)
    CropZoomView mZoomView;

    /**
     * Built lazily on the first failure and reused for later ones.
     */
    private AlertDialog downloadFailDialog;
    /**
     * Built lazily on the first Back press and reused afterwards.
     */
    private AlertDialog cancelDownloadDialog;
    /**
     * Camera Wi-Fi name at the start of the download; shown in the failure text and compared in
     * dismissFailDialogIfWifiRestored.
     */
    private String startWifiName;
    /**
     * Set true when the service is started and false when the user confirms cancelling.
     */
    private boolean isDownloading;
    /**
     * Its record UUID, set in initView, is the key that filters incoming download events.
     */
    private StatisticsBean statisticsBean;//视频下载记录

    @Override
    public void reload() {

    }

    /**
     * The bean travels as a Serializable extra under the key that initView reads back.
     */
    public static void launch(Context mContext, StatisticsBean statisticsBean) {
        Intent intent = new Intent();
        intent.setClass(mContext, NewOwlDownloadVideoActivity.class);
        intent.putExtra("key_owl_video_download", statisticsBean);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_owl_download_video;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        //屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setLightStatusBar(this);
        // Without a bean, initView returns before sizing the layout, registering with EventBus or
        // starting the service.
        statisticsBean = (StatisticsBean) getIntent().getSerializableExtra("key_owl_video_download");
        if (statisticsBean == null) {
            return;
        }
        // Integer division happens first: a 1080 px wide screen gives 1080/16 = 67, times 9 = 603
        // px rather than 607.5.
        mVideoMainLayout.getLayoutParams().height = (DensityUtils.getScreenWidth(mContext) / 16) * 9;// 16:9
        // Registered before the service starts, so it is listening before the service can post.
        EventBus.getDefault().register(this);
        titleText.setText(R.string.txt_record_detail);
        mZoomView.setCropSize(CropZoomView.RATIO_WIDTH, CropZoomView.RATIO_HEIGHT);
        // The overlay draws the bean's stored coordinates and is made read-only by disabling
        // movement.
        mZoomView.setPointArray(statisticsBean.getPositionCoordinate());
        mZoomView.setMove(false);
        ImageLoader.loadImage(mContext, statisticsBean.getPhotoPath(), mDefaultImg);
        mPresenter.initManager();
        mPresenter.initRecordPlayer(mContext, mLayoutPlayWnd);
        // A fresh UUID for each opening, set before the service gets the bean, so events from
        // downloads begun by other instances fail the UUID check in onMessageEvent.
        statisticsBean.setRecordUuid(UUID.randomUUID().toString());
        // Captured before the download, so a later Wi-Fi switch can be detected.
        startWifiName = WifiNameUtils.getCameraWifiName(mContext);
        isDownloading = true;
        TaskVideoDownloadService.start(mContext, statisticsBean);
    }

    @Override
    protected NewOwlDownloadVideoPresenter createPresenter() {
        return new NewOwlDownloadVideoPresenter();
    }

    /**
     * Back goes through onBackPressed so the cancel prompt is shown. Play hides the play icon and
     * the still image, then plays the bean's record list.
     */
    @OnClick({R.id.backView, R.id.mPLayImg})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backView:
                onBackPressed();
                break;
            case R.id.mPLayImg:
                ChartUtils.setViewsVisibility(View.GONE, mPLayImg, mDefaultImg);
                mPresenter.startPlayRecord(statisticsBean.getRecordList());
                break;
            default:
                break;
        }
    }

    // 返回时先提示是否取消下载
    @Override
    public void onBackPressed() {
        // super is never called, so the only way out by Back is the dialog's confirm button.
        showCancelDialog();
    }

    @Override
    protected void onDestroy() {
        // Stops playback before the dialogs and EventBus registration are released.
        if (mPresenter != null) {
            mPresenter.destroyPlay();
        }
        DialogUtils.dismissDialog(downloadFailDialog);
        DialogUtils.dismissDialog(cancelDownloadDialog);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // Runs after super.onDestroy, clearing the keep-screen-on flag added in initView.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    @Override
    public void onPlayStateResult(int frameEvent, int playEvent) {

    }

    /**
     * ===========================统一处理下载的EventBUs返回结果===================================================================================================
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaskVideoDownloadEvent downloadEvent) {
        // The tag names the stage: start, progress, complete or fail. Any other tag is ignored.
        final String result = downloadEvent.getTag();
        LogUtils.logDebug(TAG, ("DownloadVideoActivity---onMessageEvent------>" + result));
        StatisticsBean statisticsBean = (StatisticsBean) downloadEvent.getData();
        if (statisticsBean == null) {
            return;
        }
        final StatisticsBean eventBean = statisticsBean;
        // Compares the event bean's UUID with this screen's own; TextUtils.equals treats two nulls
        // as equal.
        if (!TextUtils.equals(statisticsBean.getRecordUuid(), this.statisticsBean.getRecordUuid())) {
            return;
        }
        if (TextUtils.equals(result, "service_video_download_complete")) {
            LogUtils.logDebug(TAG, "下载完成onTaskVideoComplete---->");
            // Photo capture and the database insert run on a separate thread, and the view updates
            // and navigation go back to the UI thread afterwards.
            Executors.newSingleThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    File[] photoFiles = mPresenter.capturePhotos(eventBean, mZoomView, mVideoMainLayout);
                    // Only with at least two files: the first becomes the start photo and the
                    // second the end photo. Otherwise the event bean keeps the paths it arrived
                    // with.
                    if (photoFiles != null && photoFiles.length > 1) {
                        LogUtils.logDebug(TAG, "photoFiles.length---->" + photoFiles.length);
                        eventBean.setPhotoPath(photoFiles[0].getAbsolutePath());
                        eventBean.setEndPhotoPath(photoFiles[1].getAbsolutePath());
                    }
                    //下载完成保存到数据库
                    NewOwlDownloadVideoActivity.this.mPresenter.insertDatabase(mContext, eventBean);
                    // Posted only after the database insert has returned.
                    EventBus.getDefault().post(new DestoryOwlActivityEvent());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mBtmDownloadProgress.setText(getString(R.string.txt_download_progress) + "100%)");
                            mProgressBar.setProgress(100);
                            // The statistics service gets the activity's own bean, while the photo
                            // paths and the database insert above used the event's bean.
                            TaskVideoStatisticsService.start(mContext, NewOwlDownloadVideoActivity.this.statisticsBean);
                            StatisticalRecordsActivity.launch(mContext);
                            LogUtils.logDebug(TAG, "StatisticalRecordsActivity.startActivity(mContext);----->");
                            finish();
                        }
                    });
                }
            });

        } else if (TextUtils.equals(result, "service_video_download_progress")) {
            // A reported 0 is shown as 1, so the text reads "1%)" rather than "0%)", matching the
            // start event.
            int progress = eventBean.getRealDownloadProgress();
            if (progress == 0) progress = 1;
            LogUtils.logDebug(TAG, "下载进度---->" + progress);
            mBtmDownloadProgress.setText(getString(R.string.txt_download_progress) + progress + "%)");
            mProgressBar.setProgress(progress);
        } else if (TextUtils.equals(result, "service_video_download_start")) {
            mBtmDownloadProgress.setText(getString(R.string.txt_download_progress) + "1%)");
        } else if (TextUtils.equals(result, "service_video_download_fail")) {
            LogUtils.logDebug(TAG, "onTaskVideoFail---->");
            // A delayed check closes the dialog if the original Wi-Fi is already back, even with
            // no network event arriving.
            showDownloadFailDialog();
            ThreadUtils.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissFailDialogIfWifiRestored();
                }
            }, 600L);
        }
    }

    /**
     * 取消下载提示
     */
    private void showCancelDialog() {
        // The view and its listeners are set up only on the first call; later calls just show the
        // existing dialog again.
        if (cancelDownloadDialog == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_new_owl_cancel_download, null);
            cancelDownloadDialog = DialogUtils.showCenterDialog(mContext, view);
            TextView title = view.findViewById(R.id.title);
            title.setText(getString(R.string.txt_dialog_cancel_download_title));
            TextView subTitle = view.findViewById(R.id.subTitle);
            subTitle.setText(getString(R.string.txt_dialog_cancel_download_msg));
            View backView = view.findViewById(R.id.backView);
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.dismissDialog(cancelDownloadDialog);
                }
            });
            View okBtn = view.findViewById(R.id.okBtn);
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cancel event carries this screen's bean, and with it the record UUID.
                    isDownloading = false;
                    DialogUtils.dismissDialog(cancelDownloadDialog);
                    EventBus.getDefault().post(new CancleVideoDownloadEvent(statisticsBean));
                    finish();
                }
            });
        }
        DialogUtils.showDialog(mContext, cancelDownloadDialog);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NetStateChangeEvent event) {
        // Any network change re-runs the Wi-Fi check; the check does nothing unless the failure
        // dialog is showing.
        dismissFailDialogIfWifiRestored();
    }

    @Override
    public void onResume() {
        super.onResume();
        //返回页面时网络重新连接进入
        dismissFailDialogIfWifiRestored();
    }

    //隐藏wifi重新连接提示
    private void dismissFailDialogIfWifiRestored() {
        // Closes only if the dialog is showing and the current name is non-empty and equals
        // startWifiName. Example: started on "CamA"; "Home" or an empty name keeps it open, and
        // "CamA" closes it.
        if (DialogUtils.isAlertDialogShowing(downloadFailDialog)) {
            String currentWifiName = WifiNameUtils.getCameraWifiName(mContext);
            if (!TextUtils.isEmpty(currentWifiName)) {
                if (TextUtils.equals(startWifiName, currentWifiName)) {
                    DialogUtils.dismissDialog(downloadFailDialog);
                }
            }
        }
    }

    /**
     * 下载失败提示
     */
    private void showDownloadFailDialog() {
        if (downloadFailDialog == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_download_video_fail, null);
            TextView title = view.findViewById(R.id.title);
            title.setText(getString(R.string.txt_download_failed));
            TextView subTitle = view.findViewById(R.id.subTitle);
            // Built once, so the name shown is startWifiName as it was at the first failure.
            subTitle.setText(getString(R.string.txt_please_change_wifi) + startWifiName);
            TextView goWifiBtn = view.findViewById(R.id.okBtn);
            goWifiBtn.setText(getString(R.string.txt_change_wifi));
            View backView = view.findViewById(R.id.backView);
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens MainActivity on top without finishing this screen.
                    DialogUtils.dismissDialog(downloadFailDialog);
                    MainActivity.launch(mContext);
                }
            });
            goWifiBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only opens Wi-Fi settings; the dialog stays until the Wi-Fi check closes it.
                    NetworkUtils.openWifiSettings(mContext);
                }
            });
            downloadFailDialog = DialogUtils.showCenterDialog(mContext, view);
        }
        DialogUtils.showDialog(mContext, downloadFailDialog);
    }
}
