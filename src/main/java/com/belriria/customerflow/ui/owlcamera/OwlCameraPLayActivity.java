/*
 * Shows a live stream from a camera that the phone reaches over the camera's own Wi-Fi. It
 * overlays an adjustable crop rectangle and a person-size frame on the video, and lets the user
 * switch recording on the camera on and off by rewriting its "Record" device configuration. The
 * presenter stores the recording start time for each device. Starting a recording stores the
 * current time. Stopping one either restores the earlier time, when the recording ran under 50
 * seconds, or opens a detail dialog that gathers address and memo and hands a StatisticsBean to
 * the online preview screen. Device config calls answer asynchronously, and the operating flag
 * stops a second one from starting before the first answers. A media disconnect restarts the
 * stream when the phone is still on the camera's network, and otherwise shows a disconnect dialog;
 * while that dialog shows, network events and onResume try to reconnect.
 */
package com.belriria.customerflow.ui.owlcamera;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.belriria.customerflow.App;
import com.belriria.customerflow.R;
import com.belriria.customerflow.base.activity.BaseActivity;
import com.belriria.customerflow.contract.OwlCameraPLayContract;
import com.belriria.customerflow.manager.OwlCameraManager;
import com.belriria.customerflow.model.bean.PositionRequestBean;
import com.belriria.customerflow.model.bean.RecordParam;
import com.belriria.customerflow.model.bean.StatisticsBean;
import com.belriria.customerflow.model.bean.eventbus.DestoryOwlActivityEvent;
import com.belriria.customerflow.model.bean.eventbus.NetStateChangeEvent;
import com.belriria.customerflow.ui.main.MainActivity;
import com.belriria.customerflow.ui.statistics.AddressActivity;
import com.belriria.customerflow.ui.statistics.RemarksActivity;
import com.belriria.customerflow.util.WifiNameUtils;
import com.belriria.customerflow.util.CollectionUtils;
import com.belriria.customerflow.util.DateUtils;
import com.belriria.customerflow.util.ThreadUtils;
import com.belriria.customerflow.util.DensityUtils;
import com.belriria.customerflow.util.DialogUtils;
import com.belriria.customerflow.util.JsonUtils;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.util.NumberFormatUtils;
import com.belriria.customerflow.util.NetworkUtils;
import com.belriria.customerflow.util.RxTimer;
import com.belriria.customerflow.util.StatusBarUtil;
import com.belriria.customerflow.util.StorageUtil;
import com.belriria.customerflow.util.StringUtil;
import com.belriria.customerflow.util.ToastUtils;
import com.belriria.customerflow.util.ChartUtils;
import com.belriria.customerflow.widget.camera.CropZoomView;
import com.lib.MsgContent;
import com.lib.sdk.struct.H264_DVR_FILE_DATA;
import com.manager.db.XMDevInfo;
import com.manager.device.DeviceManager;
import com.manager.device.config.DevConfigInfo;
import com.manager.device.config.DevConfigManager;
import com.manager.device.media.MediaManager;
import com.manager.device.media.attribute.PlayerAttribute;
import com.manager.device.media.monitor.MonitorManager;
import com.xm.ui.media.MultiWinLayout;

import engine.AiEngine;

import app.presenter.OwlCameraPLayPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * MVP view for the camera play screen: createPresenter supplies the presenter, which keeps the
 * stored record times, searches recorded files and stops playback, and reports file search results
 * back through onSearchRecordByFileResult from the contract.
 */
public class OwlCameraPLayActivity extends BaseActivity<OwlCameraPLayPresenter> implements OwlCameraPLayContract.View {

    private static final String TAG = "OwlCameraPLayActivity";
    @BindView(R.id.towr_title_text)
    TextView titleText;
    @BindView(R.id.cropZoomView)
    CropZoomView mZoomView;
    @BindView(R.id.main_video_layout)
    RelativeLayout mMainVideoLayout;
    @BindView(R.id.toolbar_layout)
    LinearLayout mToorBarLayout;
    @BindView(R.id.logic_button_layout)
    LinearLayout mLogicBtnLayout;
    @BindView(R.id.page_num_tv)
    TextView mPageNum;
    @BindView(R.id.tips_tv)
    TextView mTips;
    @BindView(R.id.start_record_time_layout)
    LinearLayout mStartRecordTimeLayout;
    @BindView(R.id.start_record_tv)
    TextView mStartRecordTime;
    @BindView(R.id.record_time_tv)
    TextView mRecordTime;
    @BindView(R.id.camera_status_tv)
    TextView mCameraStatus;
    @BindView(R.id.status_img)
    ImageView mPointStatusImg;
    @BindView(R.id.left_shadow_view)
    View mLeftShadowView;
    @BindView(R.id.right_shadow_view)
    View mRightShadowView;
    @BindView(R.id.bottom_shadow_view)
    View mBottomShadowView;
    @BindView(R.id.top_shadow_view)
    View mTopShadowView;
    @BindView(R.id.person_frame_img)
    ImageView mPersonFrameImg;
    @BindView(R.id.full_screen_btn)
    ImageView mVideoFullImg;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.right_setting_img)
    ImageView mRightImg;
    @BindView(R.id.record_btn)
    TextView mRecordBtn;
    @BindView(R.id.statistics_btn)
    TextView mStatisticsBtn;
    @BindView(R.id.finger_tips_img)
    ImageView mMaskHandImg;
    @BindView(R.id.tips_main_info_layout)
    LinearLayout mStatusTimeLayout;
    @BindView(R.id.mask_start_record_img)
    ImageView mMaskStartRecordImg;
    @BindView(R.id.mask_start_record_main_layout)
    RelativeLayout mMaskStartRecordMainLayout;
    @BindView(R.id.mask_statistics_img)
    ImageView mMaskStatisticsImg;
    @BindView(R.id.mask_statistics_main_layout)
    RelativeLayout mMaskStatisticsMainLayout;
    @BindView(R.id.mask_area_arrow_img)
    ImageView mMaskAreaArrowImg;
    @BindView(R.id.s_area_tips_img)
    ImageView mMaskSAreaTipsImg;
    @BindView(R.id.full_screen_back)
    ImageView mFullBack;
    @BindView(R.id.mask_area_part_layout)
    RelativeLayout mMaskAreaPartLayout;
    @BindView(R.id.mask_area_main_layout)
    RelativeLayout mMaskAreaMainLayout;
    @BindView(R.id.mask_max_part_layout)
    RelativeLayout mMaskMaxPartLayout;
    @BindView(R.id.mask_max_main_layout)
    RelativeLayout mMaskMaxMainLayout;
    @BindView(R.id.mask_min_part_layout)
    RelativeLayout mMaskMinPartLayout;
    @BindView(R.id.mask_min_main_layout)
    RelativeLayout mMaskMinMainLayout;
    @BindView(R.id.mask_full_main_layout)
    RelativeLayout mMaskFullMainLayout;
    @BindView(R.id.mask_refresh_main_layout)
    RelativeLayout mMaskRefreshMainLayout;
    @BindView(R.id.mask_layout)
    RelativeLayout mMaskLayout;
    @BindView(R.id.mask_move_area_layout)
    RelativeLayout mMaskMoveAreaLayout;
    @BindView(R.id.multiWinLayout)
    MultiWinLayout mMultiWinLayout;
    @BindView(R.id.main_content_layout)
    ViewGroup mMainContentLayout;
    /**
     * Created in playMonitor for the single video window. Each stream restart stops it first, and
     * onDestroy destroys it.
     */
    private MonitorManager monitorManager;
    /**
     * The device's "Record" configuration parsed into a list, of which only element 0 is read and
     * edited. It stays null until loadRecordList or queryRecordStatus succeeds, so both record
     * buttons refuse to act and show a toast while it is null or empty.
     */
    private List<RecordParam> recordParams;

    /**
     * 记录开始时间戳
     */
    private long recordStartTime;
    private boolean recordParamsPending = true;
    /**
     * Start time that was stored before the last start made in this activity. -1 means no start
     * happened here, 0 means no earlier recording was stored, and any other value is restored when
     * a recording turns out shorter than 50 seconds.
     */
    private long previousRecordTime = -1;
    /**
     * Busy flag set while a Record config request is in flight. Click handlers return early while
     * it is true, and each listener callback clears it.
     */
    private boolean operating = false;
    /**
     * The disconnect dialog, built once in showDisconnectDialog and reused. Whether it is showing
     * decides if onResume and NetStateChangeEvent start a reconnect.
     */
    private AlertDialog waitDialog;
    /**
     * SSID of the camera's Wi-Fi read in initViews. It doubles as the device title and is compared
     * with the current SSID to tell whether the phone is still on this camera.
     */
    private String devId;
    /**
     * Set from the AddressActivity result (request 102). Its latitude and longitude go into the
     * StatisticsBean as POI coordinates when it is non-null.
     */
    private PositionRequestBean positionRequest;
    private double locationLatitude;
    private double locationLongitude;
    /**
     * Address text fields filled from the AddressActivity result and copied into the
     * StatisticsBean on save.
     */
    private String addressDesc;
    private String city;
    private String addressName;
    private String province;
    /**
     * Full memo text from RemarksActivity (request 104). Only a truncated copy is shown in
     * memoText.
     */
    private String memo;
    /**
     * Views inside the most recently built record detail dialog. showRecordDetailDialog reassigns
     * them each time, and onActivityResult and onSearchRecordByFileResult write into whichever
     * dialog was built last.
     */
    private TextView addressText;
    TextView memoText;
    private TextView fileSizeText;
    /**
     * Created in initViews, before any state method can start it. It drives the elapsed-time label
     * once per second while recording.
     */
    private RxTimer timer;
    /**
     * Portrait video size in pixels: the screen width, and a 16:9 height derived from it in
     * initViews. exitFullScreen and layoutPortraitFrame reuse both values.
     */
    private int videoWidth;
    private int videoHeight;
    /**
     * True between enterFullScreen and exitFullScreen. onKeyDown reads it to turn Back into
     * leaving full screen.
     */
    private boolean fullScreen = false;
    private boolean resumed;

    /**
     * Initial state when the loaded Record config is not "ManualRecord". The statistics button is
     * enabled only if a start time above 0 is stored for this device, that is, a recording exists
     * to analyse.
     */
    private void showIdleState() {
        // Device callbacks can arrive after the views are released. mRecordBtn serves as the
        // marker for all bound views, so no later line can hit a null view.
        if (mRecordBtn == null) {
            //已经释放了
            return;
        }
        mRecordBtn.setText(R.string.record_open);
        mRecordBtn.setBackgroundResource(R.drawable.shape_bottom_bg_progress);
        mPointStatusImg.setImageResource(R.drawable.icon_point_red);
        mCameraStatus.setText(R.string.camera_status_camera);
        mTips.setText(R.string.record_open_tips);
        ChartUtils.setViewsVisibility(View.GONE, mRecordTime);
        ChartUtils.setViewsVisibility(View.INVISIBLE, mStartRecordTimeLayout);
        long recordTime = presenter.getOwlRecordTime(devId);
        if (recordTime > 0) {
            enableStatisticsButton();
        } else {
            disableStatisticsButton();
        }
    }

    /**
     * Initial state when the camera is already in "ManualRecord". The timer resumes from the
     * stored start time, so reopening the screen shows the true elapsed time and does not restart
     * from zero.
     */
    private void showRecordingState() {
        if (mRecordBtn == null) {
            //已经释放了
            return;
        }
        mRecordBtn.setText(R.string.record_close);
        mRecordBtn.setBackgroundResource(R.drawable.shape_bottom_bg);
        disableStatisticsButton();
        mPointStatusImg.setImageResource(R.drawable.icon_point_green);
        mCameraStatus.setText(R.string.camera_status_recording);
        mTips.setText(R.string.record_close_tips);
        long recordTime = presenter.getOwlRecordTime(devId);
        if (recordTime > 0) {
            ChartUtils.setViewsVisibility(View.VISIBLE, mStartRecordTimeLayout, mRecordTime);
            mStartRecordTime.setText(DateUtils.formatDateTime(recordTime));
            // The timer computes elapsed time from recordStartTime. For example, a stored 10:00:00
            // read at 10:02:30 gives 150000 ms, and the label keeps counting from there.
            recordStartTime = recordTime;
            long millis = System.currentTimeMillis() - recordStartTime;
            mRecordTime.setText(DateUtils.formatDuration(millis));
            startRecordTimer();
        } else {
            ChartUtils.setViewsVisibility(View.GONE, mRecordTime);
            ChartUtils.setViewsVisibility(View.INVISIBLE, mStartRecordTimeLayout);
        }
    }

    /**
     * Runs after the camera accepted "ClosedRecord" from the user. The timer stops first. The time
     * since the stored start then decides between rolling back a short recording and offering to
     * save the recording.
     */
    private void onRecordStopped() {
        if (mRecordBtn == null) {
            //已经释放了
            return;
        }
        mRecordBtn.setText(R.string.record_open);
        mRecordBtn.setBackgroundResource(R.drawable.shape_bottom_bg_progress);
        mPointStatusImg.setImageResource(R.drawable.icon_point_red);
        mCameraStatus.setText(R.string.camera_status_camera);
        mTips.setText(R.string.record_open_tips);
        ChartUtils.setViewsVisibility(View.GONE, mRecordTime);
        ChartUtils.setViewsVisibility(View.INVISIBLE, mStartRecordTimeLayout);
        long recordTime = presenter.getOwlRecordTime(devId);
        stopRecordTimer();
        mRecordTime.setText(R.string.default_time_str);
        if (recordTime > 0) {
            // For example, a start at 10:00:00 and a stop at 10:00:40 give 40000 ms, which is
            // below 50000 and takes the rollback branch. A stop at 10:01:10 gives 70000 ms and
            // opens the save dialog.
            long itemRecordTime = System.currentTimeMillis() - recordTime;
            if (itemRecordTime < 50000) {
                //时长小于50秒，从本地数据中删除当前时间戳，以之前的录制时间为主
                ToastUtils.show(getString(R.string.record_owl_less_tip));
                enableStatisticsButton();
                // previousRecordTime is -1 when the start did not happen in this activity, so the
                // stored time is then left as it is. 0 means nothing was stored before, so after
                // the rollback there is nothing to analyse and the button is disabled again.
                if (previousRecordTime >= 0) {
                    presenter.setOwlRecordTime(devId, previousRecordTime);
                    if (previousRecordTime == 0) {
                        disableStatisticsButton();
                    }
                }
            } else {
                enableStatisticsButton();
                showSaveRecordDialog();
            }
        } else {
            disableStatisticsButton();
        }
    }

    /**
     * Runs after the camera accepted "ManualRecord". The old stored time must be read into
     * previousRecordTime before the new start is written; in the reverse order the rollback in
     * onRecordStopped would restore the new time.
     */
    private void showRecordStarted() {
        if (mRecordBtn == null) {
            //已经释放了
            return;
        }
        mRecordBtn.setText(R.string.record_close);
        mRecordBtn.setBackgroundResource(R.drawable.shape_bottom_bg);
        disableStatisticsButton();
        mPointStatusImg.setImageResource(R.drawable.icon_point_green);
        mCameraStatus.setText(R.string.camera_status_recording);
        mTips.setText(R.string.record_close_tips);
        ChartUtils.setViewsVisibility(View.VISIBLE, mStartRecordTimeLayout, mRecordTime);
        recordStartTime = System.currentTimeMillis();
        mStartRecordTime.setText(DateUtils.formatDateTime(recordStartTime));
        previousRecordTime = presenter.getOwlRecordTime(devId);
        presenter.setOwlRecordTime(devId, recordStartTime);
        mRecordTime.setText(R.string.default_time_str);
        startRecordTimer();
    }

    /**
     * Reached from queryRecordStatus when the camera no longer reports "ManualRecord" while the
     * screen still shows recording. It applies the same duration rule as onRecordStopped: rollback
     * under 50 seconds, save dialog otherwise.
     */
    private void showRecordStoppedState() {
        if (mRecordBtn == null) {
            //已经释放了
            return;
        }
        mRecordBtn.setText(R.string.record_open);
        mRecordBtn.setBackgroundResource(R.drawable.shape_bottom_bg_progress);
        mPointStatusImg.setImageResource(R.drawable.icon_point_red);
        mCameraStatus.setText(R.string.camera_status_camera);
        mTips.setText(R.string.record_open_tips);
        ChartUtils.setViewsVisibility(View.GONE, mRecordTime);
        ChartUtils.setViewsVisibility(View.INVISIBLE, mStartRecordTimeLayout);
        long recordTime = presenter.getOwlRecordTime(devId);
        stopRecordTimer();
        mRecordTime.setText(R.string.default_time_str);
        if (recordTime > 0) {
            long itemRecordTime = System.currentTimeMillis() - recordTime;
            if (itemRecordTime < 50000) {
                //时长小于50秒，从本地数据中删除当前时间戳，以之前的录制时间为主
                ToastUtils.show(getString(R.string.record_owl_less_tip));
                enableStatisticsButton();
                if (previousRecordTime >= 0) {
                    presenter.setOwlRecordTime(devId, previousRecordTime);
                    if (previousRecordTime == 0) {
                        disableStatisticsButton();
                    }
                }
            } else {
                enableStatisticsButton();
                showSaveRecordDialog();
            }
        } else {
            disableStatisticsButton();
        }
    }

    /**
     * Reached from queryRecordStatus when the camera reports "ManualRecord" but the screen does
     * not show recording. It switches to the recording look without storing a start time or
     * starting the timer, so the duration stays hidden.
     */
    private void showRecordDisabledState() {
        if (mRecordBtn == null) {
            //已经释放了
            return;
        }
        mRecordBtn.setText(R.string.record_close);
        mRecordBtn.setBackgroundResource(R.drawable.shape_bottom_bg);
        disableStatisticsButton();
        mPointStatusImg.setImageResource(R.drawable.icon_point_green);
        mCameraStatus.setText(R.string.camera_status_recording);
        mTips.setText(R.string.record_close_tips);
        ChartUtils.setViewsVisibility(View.GONE, mRecordTime);
        ChartUtils.setViewsVisibility(View.INVISIBLE, mStartRecordTimeLayout);
    }

    /**
     * setEnabled(false) also blocks the click, so openStatistics cannot run while recording or
     * when no recording is stored.
     */
    private void disableStatisticsButton() {
        mStatisticsBtn.setEnabled(false);
        mStatisticsBtn.setBackgroundResource(R.drawable.shape_unable_button_bg);
        mStatisticsBtn.setTextColor(ContextCompat.getColor(activity, R.color.color_B2BACB));
    }

    private void enableStatisticsButton() {
        mStatisticsBtn.setEnabled(true);
        mStatisticsBtn.setBackgroundResource(R.drawable.shape_bottom_blue_bg);
        mStatisticsBtn.setTextColor(ContextCompat.getColor(activity, R.color.white));
    }

    /**
     * Probes the camera by reading its "Simplify.Encode" config. On success the stream is stopped
     * and restarted; on failure the user is sent back to the main screen. It is synchronized on
     * the activity, the same lock onMessageEvent takes before calling onNetworkReconnected.
     */
    private synchronized void reconnectDevice(boolean flag) {
        XMDevInfo dev = OwlCameraManager.getInstance().getDevice();
        // Without a current device there is nothing to reconnect to, so the screen closes.
        if (null == dev) {
            ToastUtils.show(getString(R.string.cu_device_null));
            finish();
            return;
        }
        DevConfigManager devConfigManager = DeviceManager.getInstance().getDevConfigManager(dev.getDevId());
        DevConfigInfo devConfigInfo = DevConfigInfo.create(new DeviceManager.OnDevManagerListener() {
            @Override
            public void onFailed(String devId, int msgId, String s1, int errorId) {
                DialogUtils.dismissDialog(waitDialog);
                LogUtils.logDebug(TAG, "获取编码信息，未登录或未连接摄像头，跳转首页重新登录--getEncodeInfo----encodeInfo：" + errorId);
                // flag is true on the first call only, and the retry passes false, so at most two
                // probes run before the code gives up.
                if (-11307 == errorId && flag) {
                    //设备不在线重连一次，获取不到再跳转首页
                    LogUtils.logDebug(TAG, "设备不在线");
                    ThreadUtils.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reconnectDevice(false);
                        }
                    }, 500);
                } else {
                    // Clears the stored camera Wi-Fi name before returning to the main screen.
                    OwlCameraManager.getInstance().setWifiName("");
                    ToastUtils.show(getString(R.string.device_connect_offline));
                    if (null != activity) {
                        MainActivity.launch(activity);
                    } else {
                        finish();
                    }
                }
            }

            @Override
            public void onSuccess(String s, int msgId, Object o) {
                LogUtils.logDebug(TAG, "getEncodeInfo----onSuccess");
                // The old stream is stopped before startMonitorStream runs 100 ms later, so the
                // new start does not run on a live stream.
                if (null != monitorManager) {
                    monitorManager.stopPlay();
                }
                DialogUtils.dismissDialog(waitDialog);
                ThreadUtils.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //开始监控流
                        startMonitorStream();
                    }
                }, 100);
            }
        });
        // The listener above receives the answer; nothing happens until getDevConfig sends the
        // request.
        devConfigInfo.setJsonName("Simplify.Encode");
        devConfigInfo.setChnId(-1);
        devConfigManager.getDevConfig(devConfigInfo);
    }

    /**
     * Hides the base activity's loading indicator. The waitDialog field is left alone.
     */
    private void hideWaitDialog() {
        hideLoading();
    }

    /**
     * Shows the base activity's loading indicator with empty text. It is not the waitDialog
     * disconnect dialog.
     */
    private void showWaitDialog() {
        showLoading("");
    }

    /**
     * Sets the multi-window layout to a single window and attaches a listener that returns
     * constants and does no work. It then binds a monitor player to that window and starts the
     * stream 10 ms later through ThreadUtils.
     */
    private void startPlayback(String devId) {
        ViewGroup[] viewGroups = this.mMultiWinLayout.setViewCount(1);
        mMultiWinLayout.setOnMultiWndListener(new MultiWinLayout.OnMultiWndListener() {
            @Override
            public boolean onSingleWnd(int position, boolean isFeet) {
                return true;
            }

            @Override
            public boolean isDisableToChangeWndSize(int position) {
                return false;
            }

            @Override
            public boolean onSelectedWnd(int position, boolean teamWork) {
                return false;
            }

            @Override
            public boolean onTouchEvent(int status, MotionEvent motionEvent) {
                return false;
            }

            @Override
            public void onLongPress(View view, MotionEvent motionEvent) {
            }

            @Override
            public boolean onDoubleTap(View view, MotionEvent motionEvent) {
                return false;
            }

            @Override
            public boolean onSingleTapConfirmed(int position, boolean b) {
                return false;
            }

            @Override
            public boolean onSingleTapUp(int position, boolean b) {
                return false;
            }
        });
        // setViewCount(1) returned the windows, and index 0 is the only one requested.
        playMonitor(0, viewGroups[0], devId);
        ThreadUtils.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                //开始监控流
                startMonitorStream();
            }
        }, 10);
    }

    /**
     * Runs 600 ms after the disconnect dialog appears. If the phone has meanwhile joined the
     * camera's Wi-Fi again, the dialog is closed without user action.
     */
    private void dismissDialogIfSameDevice() {
        String wifiSsid = WifiNameUtils.getCameraWifiName(activity);
        if (!TextUtils.isEmpty(wifiSsid) && TextUtils.equals(devId, wifiSsid)) {
            DialogUtils.dismissDialog(waitDialog);
        }
    }

    /**
     * The frame's height is only known after layout, so the work runs in the first global layout
     * pass. The listener removes itself at once, so the range is set once per call. The upper
     * person height passed to AiEngine is the frame height minus 8 dp, scaled by
     * CropZoomView.CROP_HEIGHT over videoHeight; the lower bound is 200.
     */
    private void setupPersonFrame(int videoHeight) {
        mPersonFrameImg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mPersonFrameImg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int leftHeight = (int) ((mPersonFrameImg.getHeight() - DensityUtils.dp2px(activity, 8.0F)) * (CropZoomView.CROP_HEIGHT / videoHeight));
                AiEngine.getInstance().setPersonHeightRange(200, leftHeight);
            }
        });
    }

    /**
     * Reconnects only when the current SSID is non-empty and equals devId. On another network the
     * disconnect dialog stays up.
     */
    private synchronized void onNetworkReconnected() {
        String wifiSsid = WifiNameUtils.getCameraWifiName(activity);
        LogUtils.logDebug(TAG, "NetStateChangeEvent--cameraWifi--->" + wifiSsid);
        if (!TextUtils.isEmpty(wifiSsid) && TextUtils.equals(devId, wifiSsid)) {
            reconnectDevice(true);
        }
    }

    /**
     * Chooses between the two result toasts by the requested mode isEnable.
     */
    private void showRecordSetResult(boolean isEnable) {
        if (isEnable) {
            ToastUtils.show(getString(R.string.record_open_result_success));
        } else {
            ToastUtils.show(getString(R.string.record_open_result_failed));
        }
    }

    /**
     * Builds the save dialog for a finished recording. The start is the stored record time and the
     * end is now. Each time view carries a minute-precision string in its tag, which the save
     * button parses back. After the dialog shows, a file search over the same span starts, and its
     * result fills fileSizeText.
     */
    private void showRecordDetailDialog() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_owl_recond_detail_layout, null);
        TextView startTimeText = view.findViewById(R.id.start_time_value_text);
        TextView endTimeText = view.findViewById(R.id.end_time_value_text);
        TextView durationText = view.findViewById(R.id.duration_value_text);
        addressText = view.findViewById(R.id.address_text);
        memoText = view.findViewById(R.id.memo_text);
        fileSizeText = view.findViewById(R.id.file_size_text);
        long recordStartTime = presenter.getOwlRecordTime(devId);
        startTimeText.setText(DateUtils.formatDateTime(recordStartTime));
        // Both tags drop the seconds. The validation at save time therefore compares whole
        // minutes, not the exact span.
        startTimeText.setTag(DateUtils.formatTime(recordStartTime, "yyyy-MM-dd HH:mm"));
        long recordEndTime = System.currentTimeMillis();
        endTimeText.setText(DateUtils.formatDateTime(recordEndTime));
        endTimeText.setTag(DateUtils.formatTime(recordEndTime, "yyyy-MM-dd HH:mm"));
        String dayOfWeek = DateUtils.formatDate(recordStartTime);
        // Despite its name, this view shows the start date followed by its weekday.
        durationText.setText(dayOfWeek + " " + DateUtils.getWeek(dayOfWeek));
        final AlertDialog dialog = DialogUtils.showBottomDialog(activity, view);
        view.findViewById(R.id.address_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request codes 102 and 104 are the ones onActivityResult checks. When no city is
                // known yet, the address name is passed instead.
                AddressActivity.start(activity, 102, TextUtils.isEmpty(city) ? addressName : city, 1);
            }
        });
        view.findViewById(R.id.memo_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //更改备注
                RemarksActivity.start(activity, memo, 104, 1);
            }
        });
        view.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissDialog(dialog);
            }
        });
        view.findViewById(R.id.save_and_analyse_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tagStartTime = startTimeText.getTag();
                if (null == tagStartTime) {
                    ToastUtils.show(getString(R.string.record_detail_start_time_null_tips));
                    return;
                }
                Object tagEndTime = endTimeText.getTag();
                if (null == tagEndTime) {
                    ToastUtils.show(getString(R.string.record_detail_end_time_null_tips));
                    return;
                }
                // Parsed back from the minute strings. For example, a start at 10:00:05 and an end
                // at 10:00:58 both become 10:00, the difference is 0, and the save is refused
                // below.
                long startTime = DateUtils.parseTime(tagStartTime.toString(), "yyyy-MM-dd HH:mm");
                long endTime = DateUtils.parseTime(tagEndTime.toString(), "yyyy-MM-dd HH:mm");
                long timeDiff = endTime - startTime;
                if (timeDiff <= 0) {
                    ToastUtils.show(getString(R.string.record_detail_time_tips));
                    return;
                }
                // The address must be non-empty and must differ from the "unselected" placeholder
                // text. Otherwise the else branch asks for an address.
                String addressValue = addressText.getText().toString();
                if (!TextUtils.isEmpty(addressValue) && !TextUtils.equals(addressValue, getString(R.string.unselected))) {
                    // While the file size view is GONE, the save is refused with a waiting
                    // message, because the record list comes from that same search.
                    if (fileSizeText.getVisibility() == View.GONE) {
                        ToastUtils.show(getString(R.string.record_download_waiting_tips));
                        return;
                    }
                    StatisticsBean statisticsRequest = new StatisticsBean();
                    // Corners last reported by onPointChange. Element 0 is written as the top-left
                    // point and element 2 as the bottom-right one. For example, corners
                    // [[10,20],[300,20],[300,180],[10,180]] become "10,20|300,180". If the crop
                    // was never moved, the tag is null and no coordinate is set.
                    int[][] coordinateArray = (int[][]) mZoomView.getTag();
                    if (null != coordinateArray && coordinateArray.length > 0) {
                        String topLeft = coordinateArray[0][0] + "," + coordinateArray[0][1] + "|";
                        String bottomRight = coordinateArray[2][0] + "," + coordinateArray[2][1] + "";
                        String coordinateValue = topLeft + bottomRight;
                        statisticsRequest.setPositionCoordinate(coordinateValue);
                    }
                    statisticsRequest.setStartTime(startTime);
                    statisticsRequest.setEndTime(endTime);
                    String startDayOfWeek = DateUtils.formatDate(startTime);
                    // The date text is followed by the weekday in parentheses, which differs from
                    // the format used in the dialog's own date line.
                    statisticsRequest.setDate(startDayOfWeek + " (" + DateUtils.getWeek(startDayOfWeek) + ")");
                    statisticsRequest.setAddressName(addressValue);
                    statisticsRequest.setAddressDesc(addressDesc);
                    statisticsRequest.setCity(city);
                    statisticsRequest.setProvince(province);
                    LogUtils.logDebug(TAG, "city----" + addressName + "----province--->" + province + "----address-->" + addressValue);
                    statisticsRequest.setLocationLatitude(locationLatitude);
                    statisticsRequest.setLocationLongitude(locationLongitude);
                    if (null != positionRequest) {
                        statisticsRequest.setPoiLatitude(positionRequest.getLatitude());
                        statisticsRequest.setPoiLongitude(positionRequest.getLongitude());
                    }
                    statisticsRequest.setMemo(memo);
                    // Files found by searchRecordByFile for this recording span are handed on with
                    // the request.
                    statisticsRequest.setRecordList(presenter.getRecordList());
                    DialogUtils.dismissDialog(dialog);
                    //跳转到视频上传到观看页
                    presenter.stopPlay();
                    OwlOnlinePreviewActivity.launch(activity, statisticsRequest);
                } else {
                    ToastUtils.show(getString(R.string.record_detail_address_null_tips));
                }
            }
        });
        DialogUtils.showDialog(activity, dialog);
        // The search runs after the dialog is shown, so fileSizeText already belongs to this
        // dialog when the result arrives.
        presenter.searchRecordByFile(recordStartTime, recordEndTime);
    }

    /**
     * Inflated only on the first call and reused afterwards, so repeated disconnects do not stack
     * dialogs. Cancel goes to the main screen, and the settings text opens the system Wi-Fi list.
     * Returning from there triggers onResume, which reconnects if this dialog is still showing.
     */
    private void showDisconnectDialog() {
        if (null == waitDialog) {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_device_init_layout, null);
            TextView titleText = view.findViewById(R.id.dev_wifi);
            titleText.setText(getString(R.string.device_dialog_wifi_title));
            TextView tipsText = view.findViewById(R.id.tips_text);
            tipsText.setText(getString(R.string.device_wifi_connection) + devId);
            TextView settingsText = view.findViewById(R.id.setting_wifi_text);
            settingsText.setText(getString(R.string.device_to_connect_wifi));
            view.findViewById(R.id.cancel_text).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.dismissDialog(waitDialog);
                    MainActivity.launch(activity);
                }
            });
            settingsText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到WLAN列表
                    NetworkUtils.openWifiSettings(activity);
                }
            });
            waitDialog = DialogUtils.showCenterDialog(activity, view);
        }
        DialogUtils.showDialog(activity, waitDialog);
    }

    /**
     * Launches this screen with no extras. devId and the device come from the current SSID and
     * OwlCameraManager.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, OwlCameraPLayActivity.class);
        context.startActivity(intent);
    }

    /**
     * Sets full-screen mode: the screen is forced to landscape, the system bars are hidden, the
     * frame padding is recomputed for landscape, and the video layout is stretched to fill its
     * parent.
     */
    private void enterFullScreen() {
        fullScreen = true;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        StatusBarUtil.hideSystemBars(activity, true, true);
        StatusBarUtil.setFullScreen(activity);
        layoutFullScreenFrame();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        mMainVideoLayout.setLayoutParams(params);
    }

    private void layoutFullScreenFrame() {
        mPersonFrameImg.setImageResource(R.mipmap.icon_person_full_frame);
        //横屏后的宽高由竖屏时的屏幕尺寸换算
        int screenHeight = DensityUtils.getScreenWidth(activity);
        int screenWidth = DensityUtils.getScreenHeight(activity) + DensityUtils.getNavigationBarHeight(activity);
        // The same ratios as portrait: 15% of the width on each side and 10% of the height above
        // and below, applied alike to the shadow views, the person frame and the crop view.
        int leftRightPadding = (int) (screenWidth * 0.15);
        int topBottomPadding = (int) (screenHeight * 0.1);
        LogUtils.logDebug(TAG, "mVideoLayout.getWidth()--->" + screenWidth + "---mVideoLayout.getHeight()--->" + screenHeight);
        mLeftShadowView.getLayoutParams().width = leftRightPadding;
        mRightShadowView.getLayoutParams().width = leftRightPadding;
        RelativeLayout.LayoutParams elementLayoutParam = (RelativeLayout.LayoutParams) mPersonFrameImg.getLayoutParams();
        elementLayoutParam.topMargin = topBottomPadding;
        elementLayoutParam.bottomMargin = topBottomPadding;
        RelativeLayout.LayoutParams topLayoutParam = (RelativeLayout.LayoutParams) mTopShadowView.getLayoutParams();
        topLayoutParam.height = topBottomPadding;
        topLayoutParam.leftMargin = leftRightPadding;
        topLayoutParam.rightMargin = leftRightPadding;
        RelativeLayout.LayoutParams bottomLayoutParam = (RelativeLayout.LayoutParams) mBottomShadowView.getLayoutParams();
        bottomLayoutParam.height = topBottomPadding;
        bottomLayoutParam.leftMargin = leftRightPadding;
        bottomLayoutParam.rightMargin = leftRightPadding;
        mZoomView.setLeftRightPadding(leftRightPadding);
        mZoomView.setRightPadding(leftRightPadding);
        mZoomView.setTopBottomPadding(topBottomPadding);
        mZoomView.updatePadding();
    }

    /**
     * Reverses enterFullScreen: portrait orientation, system bars back, portrait padding, and the
     * video height restored to videoHeight from initViews.
     */
    private void exitFullScreen() {
        fullScreen = false;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtil.showSystemBars(activity, true, true);
        StatusBarUtil.restoreSystemUiVisibility(activity, activity.getWindow().getDecorView().getSystemUiVisibility());
        layoutPortraitFrame();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, videoHeight);
        mMainVideoLayout.setLayoutParams(params);
    }

    /**
     * Repeats the portrait sizing from initViews using the stored videoWidth and videoHeight, so
     * leaving full screen returns the crop and shadows to the layout they had at launch.
     */
    private void layoutPortraitFrame() {
        mPersonFrameImg.setImageResource(R.mipmap.icon_person_h_frame);
        int leftRightPadding = (int) (videoWidth * 0.15);
        int topBottomPadding = (int) (videoHeight * 0.1);
        LogUtils.logDebug(TAG, "mVideoLayout.getWidth()--->" + videoWidth + "---mVideoLayout.getHeight()--->" + videoHeight);
        mLeftShadowView.getLayoutParams().width = leftRightPadding;
        mRightShadowView.getLayoutParams().width = leftRightPadding;
        RelativeLayout.LayoutParams elementLayoutParam = (RelativeLayout.LayoutParams) mPersonFrameImg.getLayoutParams();
        elementLayoutParam.topMargin = topBottomPadding;
        elementLayoutParam.bottomMargin = topBottomPadding;
        RelativeLayout.LayoutParams topLayoutParam = (RelativeLayout.LayoutParams) mTopShadowView.getLayoutParams();
        topLayoutParam.height = topBottomPadding;
        topLayoutParam.leftMargin = leftRightPadding;
        topLayoutParam.rightMargin = leftRightPadding;
        RelativeLayout.LayoutParams bottomLayoutParam = (RelativeLayout.LayoutParams) mBottomShadowView.getLayoutParams();
        bottomLayoutParam.height = topBottomPadding;
        bottomLayoutParam.leftMargin = leftRightPadding;
        bottomLayoutParam.rightMargin = leftRightPadding;
        mZoomView.setLeftRightPadding(leftRightPadding);
        mZoomView.setRightPadding(leftRightPadding);
        mZoomView.setTopBottomPadding(topBottomPadding);
        mZoomView.updatePadding();
    }

    /**
     * Handles both the record controls and the first-run tutorial. Each tutorial button hides the
     * current page, shows the next one and updates the page number, until owl_mask_ll_close ends
     * the tutorial.
     */
    @OnClick({R.id.left_img, R.id.tv_right, R.id.owl_start_record_btn, R.id.owl_video_full_img, R.id.owl_full_back, R.id.owl_statistics_btn, R.id.owl_mask_rl_next_page, R.id.owl_mask_img1, R.id.owl_mask_rl_refresh, R.id.owl_mask_guide_button_1, R.id.owl_mask_rl_fullscreen, R.id.owl_mask_guide_button_2, R.id.owl_mask_ll_close})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_img:
                finish();
                break;

            // Re-reads the Record config to bring the screen in line with the camera. A progress
            // bar replaces the settings icon until the query callback, or a null device in
            // checkRecordStatus, clears the busy state.
            case R.id.tv_right:
                if (CollectionUtils.isEmpty(recordParams)) {
                    ToastUtils.show(getString(R.string.record_get_setting_info));
                    return;
                }
                if (operating) {
                    return;
                }
                operating = true;
                ChartUtils.setViewsVisibility(View.VISIBLE, mProgressBar);
                ChartUtils.setViewsVisibility(View.GONE, mRightImg);
                ThreadUtils.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkRecordStatus();
                    }
                }, 500);
                break;
            // The status text is the only indicator of the current mode. If it shows recording,
            // the tap stops recording; otherwise it starts recording.
            case R.id.owl_start_record_btn:
                if (CollectionUtils.isEmpty(recordParams)) {
                    ToastUtils.show(getString(R.string.record_get_setting_info));
                    return;
                }
                if (operating) {
                    return;
                }
                operating = true;
                showWaitDialog();
                if (TextUtils.equals(mCameraStatus.getText().toString(), getString(R.string.camera_status_recording))) {
                    setRecordEnabled(false);
                } else {
                    setRecordEnabled(true);
                }
                break;
            case R.id.owl_statistics_btn:
                openStatistics();
                break;
            case R.id.owl_video_full_img:
                //横竖屏切换
                enterFullScreen();
                break;
            case R.id.owl_full_back:
                //横竖屏切换
                exitFullScreen();
                break;
            case R.id.owl_mask_rl_next_page:
                ChartUtils.setViewsVisibility(View.GONE, mMaskMinMainLayout);
                ChartUtils.setViewsVisibility(View.VISIBLE, mMaskMaxMainLayout);
                mPageNum.setText(String.valueOf(2));
                break;
            case R.id.owl_mask_img1:
                ChartUtils.setViewsVisibility(View.GONE, mMaskMaxMainLayout);
                ChartUtils.setViewsVisibility(View.VISIBLE, mMaskAreaMainLayout);
                mPageNum.setText(String.valueOf(3));
                break;
            case R.id.owl_mask_rl_refresh:
                ChartUtils.setViewsVisibility(View.GONE, mMaskAreaMainLayout);
                ChartUtils.setViewsVisibility(View.VISIBLE, mMaskRefreshMainLayout);
                mPageNum.setText(String.valueOf(4));
                break;
            case R.id.owl_mask_guide_button_1:
                ChartUtils.setViewsVisibility(View.GONE, mMaskRefreshMainLayout);
                ChartUtils.setViewsVisibility(View.VISIBLE, mMaskFullMainLayout);
                mPageNum.setText(String.valueOf(5));
                break;
            case R.id.owl_mask_rl_fullscreen:
                // Places the record button layout 40 dp plus the tips height above the bottom, so
                // it sits above the tips text while its tutorial page shows.
                View recordImgLayout = findViewById(R.id.record_btn_layout);
                RelativeLayout.LayoutParams recordParams = (RelativeLayout.LayoutParams) recordImgLayout.getLayoutParams();
                recordParams.bottomMargin = DensityUtils.dp2px(activity, 40.0F) + mTips.getHeight();
                ChartUtils.setViewsVisibility(View.GONE, mMaskFullMainLayout);
                ChartUtils.setViewsVisibility(View.VISIBLE, mMaskStartRecordMainLayout);
                mPageNum.setText(String.valueOf(6));
                break;
            case R.id.owl_mask_guide_button_2:
                // Places the statistics button layout 40 dp plus the tips height above the bottom,
                // so it sits above the tips text while its tutorial page shows.
                View statImgLayout = findViewById(R.id.statistics_btn_layout);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) statImgLayout.getLayoutParams();
                layoutParams.bottomMargin = DensityUtils.dp2px(activity, 40.0F) + mTips.getHeight();
                ChartUtils.setViewsVisibility(View.GONE, mMaskStartRecordMainLayout);
                ChartUtils.setViewsVisibility(View.VISIBLE, mMaskStatisticsMainLayout);
                mPageNum.setText(String.valueOf(7));
                break;
            // Ends the tutorial. The crop view becomes visible and usable, and the presenter
            // records that the tutorial is done, so isFirstOwlPlayPersonMask returns false on
            // later launches.
            case R.id.owl_mask_ll_close:
                ChartUtils.setViewsVisibility(View.GONE, mMaskStatisticsMainLayout, mMaskLayout);
                ChartUtils.setViewsVisibility(View.VISIBLE, mZoomView);
                presenter.setFirstOwlPlayPersonMask(false);
                break;
            default:
                break;
        }
    }

    /**
     * Sets up the whole screen in order: the screen stays on, EventBus is registered (undone in
     * onDestroy), devId is read, the video, shadows, crop and tutorial are sized, and the
     * presenter is initialised. Then the Record config loads and playback starts, or the activity
     * finishes when no device is current.
     */
    @Override
    protected void initViews() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setLightStatusBar(this);
        EventBus.getDefault().register(this);
        devId = WifiNameUtils.getCameraWifiName(activity);
        titleText.setText(devId);
        mPersonFrameImg.setImageResource(R.mipmap.icon_person_h_frame);
        videoWidth = DensityUtils.getScreenWidth(activity);
        // Integer arithmetic: a 1080 px wide screen gives 1080 / 16 = 67, then 67 * 9 = 603 px.
        // That yields paddings of 162 px at the sides and 60 px above and below.
        videoHeight = videoWidth / 16 * 9;
        mMainVideoLayout.getLayoutParams().height = videoHeight;
        int leftRightPadding = (int) (videoWidth * 0.15);
        int topBottomPadding = (int) (videoHeight * 0.1);
        LogUtils.logDebug(TAG, "mVideoLayout.getWidth()--->" + videoWidth + "---mVideoLayout.getHeight()--->" + videoHeight);
        mLeftShadowView.getLayoutParams().width = leftRightPadding;
        mRightShadowView.getLayoutParams().width = leftRightPadding;
        //控件的布局只更改上下边距,使其与裁剪View的边距一致
        RelativeLayout.LayoutParams elementLayoutParam = (RelativeLayout.LayoutParams) mPersonFrameImg.getLayoutParams();
        elementLayoutParam.topMargin = topBottomPadding;
        elementLayoutParam.bottomMargin = topBottomPadding;
        RelativeLayout.LayoutParams topLayoutParam = (RelativeLayout.LayoutParams) mTopShadowView.getLayoutParams();
        topLayoutParam.height = topBottomPadding;
        topLayoutParam.leftMargin = leftRightPadding;
        topLayoutParam.rightMargin = leftRightPadding;
        RelativeLayout.LayoutParams bottomLayoutParam = (RelativeLayout.LayoutParams) mBottomShadowView.getLayoutParams();
        bottomLayoutParam.height = topBottomPadding;
        bottomLayoutParam.leftMargin = leftRightPadding;
        bottomLayoutParam.rightMargin = leftRightPadding;
        mZoomView.setLeftRightPadding(leftRightPadding);//非全屏设置的padding是左右padding
        mZoomView.setRightPadding(leftRightPadding);
        mZoomView.setTopBottomPadding(topBottomPadding);
        mZoomView.updatePadding();
        // The initial crop spans the video minus the paddings, so it matches the bright area
        // between the shadow views.
        mZoomView.setCropRect((int) mZoomView.getLeftRightPadding(), (int) mZoomView.getTopBottomPadding(), (int) (videoWidth - leftRightPadding),
                (int) (videoHeight - topBottomPadding));
        setupPersonFrame(videoHeight);
        // The first-run tutorial covers the video. The zoom view stays invisible until owl_mask_ll_close
        // is pressed, so the crop cannot be moved underneath the mask.
        if (presenter.isFirstOwlPlayPersonMask()) {
            ChartUtils.setViewsVisibility(View.VISIBLE, mMaskLayout);
            ChartUtils.setViewsVisibility(View.INVISIBLE, mZoomView);
            // Setting even a null click listener makes the mask clickable, so taps land on the
            // mask and not on the controls under it.
            mMaskLayout.setOnClickListener(null);
            //暗
            mMaskMinPartLayout.getLayoutParams().height = videoHeight;
            mMaskMaxPartLayout.getLayoutParams().height = videoHeight;
            mMaskAreaPartLayout.getLayoutParams().height = videoHeight;
            //亮
            RelativeLayout.LayoutParams maskParam = (RelativeLayout.LayoutParams) mMaskMoveAreaLayout.getLayoutParams();
            // The bright cut-out uses the same margins as the crop rectangle, so it frames where
            // the crop will appear.
            maskParam.topMargin = topBottomPadding;
            maskParam.bottomMargin = topBottomPadding;
            maskParam.leftMargin = leftRightPadding;
            maskParam.rightMargin = leftRightPadding;
            RelativeLayout.LayoutParams sAreaParam = (RelativeLayout.LayoutParams) mMaskSAreaTipsImg.getLayoutParams();
            sAreaParam.leftMargin = leftRightPadding;
            // Negative margins push the tip images out by the top/bottom padding, so they sit
            // against the edges of the bright area.
            sAreaParam.bottomMargin = -topBottomPadding;
            RelativeLayout.LayoutParams handParam = (RelativeLayout.LayoutParams) mMaskHandImg.getLayoutParams();
            handParam.topMargin = -topBottomPadding;
            handParam.rightMargin = leftRightPadding - DensityUtils.dp2px(activity, 25.0F);
            RelativeLayout.LayoutParams arrowParam = (RelativeLayout.LayoutParams) mMaskAreaArrowImg.getLayoutParams();
            arrowParam.topMargin = -topBottomPadding;
            // Two equal tutorial images share the width minus 54 dp. For example, 1080 px at a
            // density of 3 gives (1080 - 162) / 2 = 459 px each.
            int maskWidth = (int) ((videoWidth - DensityUtils.dp2px(activity, 54.0F)) / 2);
            mMaskStartRecordImg.getLayoutParams().width = maskWidth;
            mMaskStatisticsImg.getLayoutParams().width = maskWidth;
        } else {
            ChartUtils.setViewsVisibility(View.GONE, mMaskLayout);
        }
        // Each corner change stores the four points in the crop view's tag. openStatistics and the
        // save button read the tag from there, and no other field holds the crop.
        mZoomView.setOnPointChangeListener(new CropZoomView.OnPointChangeListener() {
            @Override
            public void onInitScale(float scale, float lastScale) {
                LogUtils.logDebug(TAG, "onInitScale--width->" + scale + "----height--->" + lastScale);
            }

            @Override
            public void onPointChange(int[][] array2D) {
                LogUtils.logDebug(TAG, "onPointChange-array[0][0]----->" + array2D[0][0] + "--array[0][1]-->" + array2D[0][1] +
                        "--array[1][0]-->" + array2D[1][0] + "--array[1][1]-->" + array2D[1][1] + "--array[2][0]-->" + array2D[2][0] +
                        "--array[2][1]-->" + array2D[2][1] + "--array[3][0]-->" + array2D[3][0] + "--array[3][1]-->" + array2D[3][1]);
                mZoomView.setTag(array2D);
            }

            @Override
            public void onFingerZoom(float scale) {
            }
        });
        //设置固定比
        mZoomView.setCropSize(CropZoomView.CROP_WIDTH, CropZoomView.CROP_HEIGHT);
        mZoomView.setMove(true);
        // The timer must exist before loadRecordList, which can go straight to the recording state
        // and start it.
        timer = new RxTimer();
        XMDevInfo dev = OwlCameraManager.getInstance().getDevice();
        // The presenter's managers and record player are initialised before any device call that
        // may use them.
        presenter.initManager();
        presenter.initRecordPlayer(activity, null);
        if (null != dev) {
            loadRecordList(dev);
            startPlayback(dev.getDevId());
        } else {
            ToastUtils.show(getString(R.string.cu_device_null));
            finish();
        }
    }

    /**
     * Marks the screen busy and reads the camera's "Record" config. The first entry's mode picks
     * the starting screen state: "ManualRecord" means recording, anything else means idle. Success
     * and failure both clear the busy flag and swap the progress bar back to the settings icon.
     */
    public void loadRecordList(XMDevInfo dev) {
        operating = true;
        DevConfigManager devConfigManager = DeviceManager.getInstance().getDevConfigManager(dev.getDevId());
        DevConfigInfo devConfigInfo = DevConfigInfo.create(new DeviceManager.OnDevManagerListener() {
            @Override
            public void onFailed(String devId, int msgId, String jsonName, int errorId) {
                ChartUtils.setViewsVisibility(View.GONE, mProgressBar);
                ChartUtils.setViewsVisibility(View.VISIBLE, mRightImg);
                operating = false;
            }

            @Override
            public void onSuccess(String s, int i, Object o) {
                String recordData = JsonUtils.toJson(o);
                LogUtils.logDebug(TAG, "获取录像信息---->" + recordData);
                // The SDK result is converted to JSON and then into RecordParam objects, replacing
                // the cached list.
                recordParams = JsonUtils.toList(recordData, RecordParam.class);
                if (!CollectionUtils.isEmpty(recordParams)) {
                    if (TextUtils.equals("ManualRecord", recordParams.get(0).getRecordMode())) {
                        showRecordingState();
                    } else {
                        showIdleState();
                    }
                } else {
                    ToastUtils.show(getString(R.string.setting_get_fail));
                }
                recordParamsPending = false;
                operating = false;
                ChartUtils.setViewsVisibility(View.GONE, mProgressBar);
                ChartUtils.setViewsVisibility(View.VISIBLE, mRightImg);
            }
        });
        devConfigInfo.setJsonName("Record");
        devConfigInfo.setChnId(-1);
        devConfigManager.getDevConfig(devConfigInfo);
    }

    /**
     * Without a device, only the busy flag is cleared, and no device query runs.
     */
    public void checkRecordStatus() {
        XMDevInfo dev = OwlCameraManager.getInstance().getDevice();
        if (null != dev) {
            queryRecordStatus(dev);
        } else {
            operating = false;
        }
    }

    /**
     * Re-reads the "Record" config and changes the screen only where the camera and the status
     * text disagree. A matching state is left untouched, so a running timer is not reset.
     */
    public void queryRecordStatus(XMDevInfo dev) {
        DevConfigManager devConfigManager = DeviceManager.getInstance().getDevConfigManager(dev.getDevId());
        DevConfigInfo devConfigInfo = DevConfigInfo.create(new DeviceManager.OnDevManagerListener() {
            @Override
            public void onFailed(String devId, int msgId, String jsonName, int errorId) {
                ChartUtils.setViewsVisibility(View.GONE, mProgressBar);
                ChartUtils.setViewsVisibility(View.VISIBLE, mRightImg);
                operating = false;
            }

            @Override
            public void onSuccess(String s, int i, Object o) {
                String recordData = JsonUtils.toJson(o);
                LogUtils.logDebug(TAG, "获取录像信息---->" + recordData);
                recordParams = JsonUtils.toList(recordData, RecordParam.class);
                if (!CollectionUtils.isEmpty(recordParams)) {
                    if (TextUtils.equals("ManualRecord", recordParams.get(0).getRecordMode())) {
                        if (!TextUtils.equals(mCameraStatus.getText().toString(), getString(R.string.camera_status_recording))) {
                            showRecordDisabledState();
                        }
                    } else {
                        if (!TextUtils.equals(mCameraStatus.getText().toString(), getString(R.string.camera_status_camera))) {
                            showRecordStoppedState();
                        }
                    }
                } else {
                    ToastUtils.show(getString(R.string.setting_get_fail));
                }
                recordParamsPending = false;
                operating = false;
                ChartUtils.setViewsVisibility(View.GONE, mProgressBar);
                ChartUtils.setViewsVisibility(View.VISIBLE, mRightImg);
            }
        });
        devConfigInfo.setJsonName("Record");
        devConfigInfo.setChnId(-1);
        devConfigManager.getDevConfig(devConfigInfo);
    }

    /**
     * Each tick recomputes the elapsed time from the wall clock and recordStartTime rather than
     * counting ticks. Delayed ticks therefore cannot drift the label. The null check skips the
     * update once the views are released.
     */
    private void startRecordTimer() {
        timer.interval(1000L, new RxTimer.RxAction() {
            @Override
            public void action(long millis) {
                long currentTime = System.currentTimeMillis();
                long diffTime = currentTime - recordStartTime;
                if (null != mRecordTime) {
                    mRecordTime.setText(DateUtils.formatDuration(diffTime));
                }
            }
        });
    }

    /**
     * The null check lets onDestroy call this even if initViews never created the timer.
     */
    private void stopRecordTimer() {
        if (null != timer) {
            timer.cancel();
        }
    }

    /**
     * Opens video selection carrying only the crop coordinates, in the "x,y|x,y" form built from
     * corners 0 and 2.
     */
    private void openStatistics() {
        StatisticsBean statisticsRequest = new StatisticsBean();
        int[][] coordinateArray = (int[][]) mZoomView.getTag();
        if (null != coordinateArray && coordinateArray.length > 0) {
            String topLeft = coordinateArray[0][0] + "," + coordinateArray[0][1] + "|";
            String bottomRight = coordinateArray[2][0] + "," + coordinateArray[2][1] + "";
            String coordinateValue = topLeft + bottomRight;
            statisticsRequest.setPositionCoordinate(coordinateValue);
        }
        OwlSelectVideoActivity.start(activity, statisticsRequest);
    }

    @Override
    protected OwlCameraPLayPresenter createPresenter() {
        return new OwlCameraPLayPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_owl_play_layout;
    }

    @Override
    public void reload() {
    }

    /**
     * Creates the monitor player inside root with software decoding on channel chnId. Its listener
     * only logs, except for state 8, which starts the recovery below.
     */
    public void playMonitor(int chnId, ViewGroup root, String devId) {
        MediaManager emptyMediaManager = DeviceManager.getInstance().createMonitorPlayer(root, devId);
        monitorManager = (MonitorManager) emptyMediaManager;
        monitorManager.setHardDecode(false);
        monitorManager.setChnId(chnId);
        monitorManager.setOnMediaManagerListener(new MediaManager.OnMediaManagerListener() {
            @Override
            public void onFailed(PlayerAttribute playerAttribute, int msgId, int errorId) {
                LogUtils.logDebug(TAG, "OnMediaManagerListener--errorId---->" + errorId);
            }

            @Override
            public void onMediaPlayState(PlayerAttribute playerAttribute, int state) {
                LogUtils.logDebug(TAG, "onMediaPlayState--state---->" + state);
                // 8: 媒体连接断开
                if (state == 8) {
                    LogUtils.logDebug(TAG, "E_STATE_MEDIA_DISCONNECT--摄像头连接已断开--->");
                    // The wait of about 1.1 s gives the phone's network state time to settle
                    // before the SSID is checked.
                    ThreadUtils.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A disconnect dialog that is already showing is left to the network
                            // and onResume handlers, so repeated disconnect states do not start
                            // parallel recovery.
                            if (DialogUtils.isAlertDialogShowing(waitDialog)) {
                                return;
                            }
                            // The application context is used here because the check runs from a
                            // delayed task.
                            if (NetworkUtils.isWifiConnected(App.getInstance())
                                    && TextUtils.equals(WifiNameUtils.getCameraWifiName(App.getInstance()), OwlCameraPLayActivity.this.devId)) {
                                if (null != monitorManager) {
                                    monitorManager.stopPlay();
                                }
                                ThreadUtils.getInstance().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        //开始监控流
                                        startMonitorStream();
                                    }
                                }, 100);
                            } else {
                                showDisconnectDialog();
                                ThreadUtils.getInstance().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissDialogIfSameDevice();
                                    }
                                }, 600);
                            }
                        }
                    }, 1100);
                }
            }

            @Override
            public void onShowRateAndTime(PlayerAttribute playerAttribute, boolean isShowTime, String time, String rate) {
                LogUtils.logDebug(TAG, "onShowRateAndTime----rate-->" + rate + "--isShowTime--->" + isShowTime);
            }

            @Override
            public void onVideoBufferEnd(PlayerAttribute playerAttribute, MsgContent msgContent) {
                LogUtils.logDebug(TAG, "OnMediaManagerListener--onVideoBufferEnd---->");
            }

            @Override
            public void onPlayStateClick(View view) {
            }
        });
    }

    /**
     * Writes the camera's recording mode. Enabling sets "ManualRecord" with packet length 5 and
     * rewrites the first value of the first seven mask entries. Disabling sets "ClosedRecord". The
     * whole list is then sent back as the "Record" config. With no device or no cached config, it
     * shows the result toast, clears busy and hides the loader.
     */
    public void setRecordEnabled(boolean isEnable) {
        XMDevInfo dev = OwlCameraManager.getInstance().getDevice();
        if (null == dev) {
            operating = false;
            showRecordSetResult(isEnable);
            hideWaitDialog();
            return;
        }
        if (!CollectionUtils.isEmpty(recordParams)) {
            RecordParam recordParam = recordParams.get(0);
            if (isEnable) {
                recordParam.setRecordMode("ManualRecord");
                recordParam.setPacketLength(5);
                List<List<String>> maskList = recordParam.getMask();
                // The loop reads seven mask entries. A shorter mask list makes get throw
                // IndexOutOfBoundsException.
                for (int i = 0; i < 7; i++) {
                    List<String> mask = maskList.get(i);
                    // The mode was set to "ManualRecord" two lines above, so buildMask receives 7
                    // here.
                    mask.set(0, NumberFormatUtils.buildMask(recordParam.getRecordMode().equals("ConfigRecord") ? 6 : 7));
                }
            } else {
                recordParam.setRecordMode("ClosedRecord");
            }
        } else {
            operating = false;
            showRecordSetResult(isEnable);
            hideWaitDialog();
            return;
        }
        DevConfigManager devConfigManager = DeviceManager.getInstance().getDevConfigManager(dev.getDevId());
        DevConfigInfo devConfigInfo = DevConfigInfo.create(new DeviceManager.OnDevManagerListener() {
            @Override
            public void onFailed(String devId, int msgId, String jsonName, int errorId) {
                LogUtils.logDebug(TAG, "设置录像失败：" + errorId + "--msgId--->" + msgId + "--s1--->" + jsonName);
                showRecordSetResult(isEnable);
                operating = false;
                hideWaitDialog();
            }

            @Override
            public void onSuccess(String s, int i, Object o) {
                LogUtils.logDebug(TAG, "设置录像onSuccess---》" + o);
                // The loader hides before the state change, since onRecordStopped may open the
                // detail dialog.
                hideWaitDialog();
                if (isEnable) {
                    showRecordStarted();
                } else {
                    onRecordStopped();
                }
                operating = false;
            }
        });
        // The whole cached list is serialised, including entries after index 0 that were not
        // edited.
        String recordData = JsonUtils.toJson(recordParams);
        if (TextUtils.isEmpty(recordData)) {
            showRecordSetResult(isEnable);
            hideWaitDialog();
            return;
        }
        devConfigInfo.setJsonName("Record");
        devConfigInfo.setChnId(-1);
        devConfigInfo.setJsonData(recordData);
        devConfigManager.setDevConfig(devConfigInfo);
    }

    /**
     * Called only when a recording of at least 50 seconds stops. A long toast confirms the
     * recording, and then the detail dialog opens.
     */
    public void showSaveRecordDialog() {
        ToastUtils.showLong(getString(R.string.record_owl_success));
        showRecordDetailDialog();
    }

    /**
     * Request 102 returns an address from AddressActivity and request 104 a memo from
     * RemarksActivity. Both write into views of the last detail dialog. Results other than
     * RESULT_OK, and results with no data, are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 102 && null != data) {
                positionRequest = (PositionRequestBean) data.getSerializableExtra("key_address_position_request");
                if (null == positionRequest) {
                    return;
                }
                addressDesc = positionRequest.getAddress();
                city = positionRequest.getCity();
                addressName = positionRequest.getName();
                addressText.setText(addressName);
                addressText.setTextColor(getColor(R.color.color_5D697E));
            } else if (requestCode == 104 && null != data) {
                memo = data.getStringExtra("edittext");
                // The view shows at most 10 characters, while memo keeps the full text for the
                // StatisticsBean.
                String showMemoText = StringUtil.truncate(memo, 10);
                memoText.setText(showMemoText);
            }
        }
    }

    /**
     * Sets visibility by orientation. Landscape shows only the video and the back button; portrait
     * brings back the toolbar, tips, buttons and status row.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            LogUtils.logDebug(TAG, "竖屏--设置竖屏的UI-----");
            ChartUtils.setViewsVisibility(View.VISIBLE, mToorBarLayout, mTips, mLogicBtnLayout, mStatusTimeLayout);
            ChartUtils.setViewsVisibility(View.INVISIBLE, mStartRecordTimeLayout);
            ChartUtils.setViewsVisibility(View.GONE, mFullBack);
        } else {
            LogUtils.logDebug(TAG, "横屏--设置横屏的UI-----");
            ChartUtils.setViewsVisibility(View.GONE, mToorBarLayout, mTips, mLogicBtnLayout, mStartRecordTimeLayout, mStatusTimeLayout);
            ChartUtils.setViewsVisibility(View.VISIBLE, mFullBack);
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Releases in order: screen-on flag, disconnect dialog, player, timer, then the EventBus
     * registration made in initViews.
     */
    @Override
    protected void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        DialogUtils.dismissDialog(waitDialog);
        if (null != monitorManager) {
            monitorManager.destroyPlay();
        }
        stopRecordTimer();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * In full screen, Back returns to portrait instead of closing the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && fullScreen) {
            exitFullScreen();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Delivered on the main thread. Only while the disconnect dialog shows does a network change
     * try to reconnect to the camera.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NetStateChangeEvent event) {
        LogUtils.logDebug(TAG, "OwlCameraPLayActivity---NetStateChangeEvent--接受到网络变化");
        synchronized (this) {
            if (DialogUtils.isAlertDialogShowing(waitDialog)) {
                onNetworkReconnected();
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.logDebug(TAG, "OwlCameraPLayActivity----onRestart");
    }

    /**
     * Covers the return from the system Wi-Fi settings opened by the disconnect dialog. If the
     * dialog is still up, the camera SSID is checked again.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if (DialogUtils.isAlertDialogShowing(waitDialog)) {
            onNetworkReconnected();
        }
    }

    /**
     * On success, adds up st_1_size over the found files and divides by 1024 for display. Values
     * under 0.1 are shown as 0.1. For example, sizes 51200 and 10240 sum to 61440 and show as
     * 60.0; a total of 50 would show as 0.1. Free storage from StorageUtil fills the second slot
     * of the message. A failed search leaves the text as it was.
     */
    @Override
    public void onSearchRecordByFileResult(boolean result) {
        LogUtils.logDebug(TAG, "文件搜索---isSuccess----->" + result);
        if (result) {
            List<H264_DVR_FILE_DATA> list = presenter.getRecordList();
            LogUtils.logDebug(TAG, "下载的视频个数size---->" + list.size());
            int allVideoH264Size = 0;
            for (int i = 0; i < list.size(); i++) {
                H264_DVR_FILE_DATA h264_dvr_file_data = list.get(i);
                LogUtils.logDebug(TAG, "h264_dvr_file_data.st_1_size-->" + h264_dvr_file_data.st_1_size + "--getStartTimeOfYear--->" +
                        h264_dvr_file_data.getStartTimeOfYear() +
                        "--getEndTimeOfYear-->" + h264_dvr_file_data.getEndTimeOfYear());
                allVideoH264Size += (int) h264_dvr_file_data.st_1_size;
            }
            float format = allVideoH264Size / 1024f;
            if (format < 0.1) {
                format = 0.1f;
            }
            LogUtils.logDebug(TAG, "allVideoH264Size--->" + allVideoH264Size + "---format-->" + format);
            //剩余空间
            fileSizeText.setText(String.format(getString(R.string.record_file_size_tips), format,
                    StorageUtil.getAvailableSizeMB()));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.logDebug(TAG, "OwlCameraPLayActivity----onStop");
        resumed = false;
    }

    /**
     * Posted elsewhere in the app to close this screen; onDestroy then releases the player and the
     * timer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DestoryOwlActivityEvent event) {
        finish();
    }

    /**
     * 开始监控流
     */
    public void startMonitorStream() {
        // Several delayed tasks call this. The null check makes it do nothing if playMonitor has
        // not created the player yet.
        if (null != monitorManager) {
            monitorManager.setStreamType(0);
            monitorManager.setRealTimeEnable(true);
            monitorManager.startMonitor();
        }
    }
}
