/*
 * Runs a statistics session on the back camera: it shows the preview, feeds YUV frames to the AI
 * engine, and turns the engine's callbacks into a live count, timed records and an end-of-run
 * result. onResume starts a background thread and opens the camera. cameraStateCallback then
 * builds a preview session whose ImageReader passes each frame to aiController.processImage.
 * statusCallback sends counts and fps readings back to the UI thread through messageHandler,
 * mainHandler and CountUpdater. startStatistics may switch to a recording session and starts a
 * per-second timer that writes records at five-minute marks. stopStatistics runs once, stores or
 * uploads the final result, and drawType (2 area, 1 line) selects the counting mode throughout.
 */
package com.belriria.customerflow.ui.camera;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Range;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextClock;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PermissionUtils;
import com.belriria.camlib.IStatusCallBack;
import com.belriria.customerflow.App;
import com.belriria.customerflow.R;
import com.belriria.customerflow.base.activity.BaseActivity;
import com.belriria.customerflow.manager.VideoStatisticsManager;
import com.belriria.customerflow.model.bean.Announce;
import com.belriria.customerflow.model.bean.StatisticsBean;
import com.belriria.customerflow.model.bean.db.DBCustomerDetail;
import com.belriria.customerflow.model.bean.db.DBCustomersStatistics;
import com.belriria.customerflow.model.bean.eventbus.LoginEvent;
import com.belriria.customerflow.model.bean.eventbus.StatisticsEndEvent;
import com.belriria.customerflow.model.bean.eventbus.TokenExpireEvent;
import com.belriria.customerflow.model.db.DBManager;
import com.belriria.customerflow.service.RecordUploadService;
import com.belriria.customerflow.service.TrialJournalUploadService;
import com.belriria.customerflow.ui.login.LoginActivity;
import com.belriria.customerflow.ui.login.LoginTransparentActivity;
import com.belriria.customerflow.ui.records.StatisticalRecordsActivity;
import com.belriria.customerflow.ui.vip.OpenVipActivity;
import com.belriria.customerflow.util.ViewAnimUtils;
import com.belriria.customerflow.util.VideoFrameUtils;
import com.belriria.customerflow.util.DateUtils;
import com.belriria.customerflow.util.ThreadUtils;
import com.belriria.customerflow.util.DensityUtils;
import com.belriria.customerflow.util.AppInfoUtils;
import com.belriria.customerflow.util.DialogUtils;
import com.belriria.customerflow.util.MediaFileUtil;
import com.belriria.customerflow.util.GridChangeDetector;
import com.belriria.customerflow.util.KeyboardUtil;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.util.NumberFormatUtils;
import com.belriria.customerflow.util.RxTimer;
import com.belriria.customerflow.util.AppSettingsOpener;
import com.belriria.customerflow.util.ToastUtils;
import com.belriria.customerflow.util.ChartUtils;
import com.belriria.customerflow.widget.AutoFitSurfaceView;
import com.belriria.customerflow.widget.AutoFitTextureView;
import com.belriria.customerflow.widget.TimerCircle;
import com.belriria.customerflow.widget.camera.CropZoomView;
import com.belriria.customerflow.widget.camera.CustomLineGroup;
import com.belriria.customerflow.widget.camera.CustomLineView;
import com.belriria.customerflow.widget.textview.MarqueeTextView;

import account.AccountManager2;
import engine.AiEngine;
import device.DeviceIdHolder;

import app.presenter.CameraPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

import com.belriria.customerflow.util.ZoomHelper;

import org.greenrobot.eventbus.ThreadMode;

/**
 * - 画面渲染
 * - 相机预览回调，AI智能统计（人数统计统计，线段统计）
 * - 拍照，录制
 * - 人数/线段统计入库，状态更新，录制视频入库，状态更新
 * - 定时统计，增量入库
 * - 定时器逻辑
 */
public class CameraActivity extends BaseActivity<CameraPresenter> implements TextWatcher, CropZoomView.OnPointChangeListener,
        TimerCircle.TimerCircleFinishListener, SensorEventListener, SeekBar.OnSeekBarChangeListener, RadioGroup.OnCheckedChangeListener {

    private static final String TAG = CameraActivity.class.getSimpleName();
    @BindView(R.id.textureView)          // mTextureView
    AutoFitTextureView mTextureView;
    @BindView(R.id.mCropZoomView)          // mZoomView
    CropZoomView mZoomView;
    @BindView(R.id.shadow_top)          // mTopShadowView
    View mTopShadowView;
    @BindView(R.id.shadow_left)          // mLeftShadowView
    View mLeftShadowView;
    @BindView(R.id.shadow_right)          // mRightShadowView
    View mRightShadowView;
    @BindView(R.id.shadow_bottom)          // mBottomShadowView
    View mBottomShadowView;
    @BindView(R.id.person_frame)          // mPersonFrameImg
    ImageView mPersonFrameImg;
    /**
     * Although its view id is login_immediately, this TextView shows the live person count;
     * MessageHandler and CountUpdater set its text and pick its colour by whether the count is
     * above zero.
     */
    @BindView(R.id.login_immediately)          // mCount
    TextView mCount;
    @BindView(R.id.myClock)          // mRealTime
    TextClock mRealTime;
    @BindView(R.id.loading_layout)          // mLoadingLayout
    FrameLayout mLoadingLayout;

    @BindView(R.id.btn_timer_end_circle)
    TimerCircle mTimerEndCircle;

    @BindView(R.id.btn_timer_start_circle)
    TimerCircle mTimerStartCircle;
    @BindView(R.id.btn_red_point)          // mRedPoint
    ImageView mRedPoint;
    @BindView(R.id.analysis_count_layout)
    LinearLayout mAnalysisCountLayout;
    @BindView(R.id.keep_tips)          // mKeepTips
    TextView mKeepTips;
    @BindView(R.id.recording_chronometer)          // mRecordTime
    Chronometer mRecordTime;
    @BindView(R.id.recording_layout)
    LinearLayout mRecordingLayout;
    @BindView(R.id.statistics_start_txt)          // mStatisticsTxt
    TextView mStatisticsTxt;
    @BindView(R.id.statistics_start_end_layout)
    LinearLayout mStatisticsStartEndLayout;

    @BindView(R.id.mask_max_person_layout)           // mMaskMaxPersonLayout
    RelativeLayout mMaskMaxPersonLayout;
    @BindView(R.id.mask_min_person_layout)           // mMaskMinPersonLayout
    LinearLayout mMaskMinPersonLayout;
    @BindView(R.id.marquee_layout)           // mMarqueeLayout
    LinearLayout mMarqueeLayout;
    @BindView(R.id.area_tips_img)           // mAreaTipsImg
    ImageView mAreaTipsImg;
    @BindView(R.id.area_hand_img)
    ImageView mAreaHandImg;

    @BindView(R.id.mask_layout)            // mMaskLayout
    RelativeLayout mMaskLayout;
    @BindView(R.id.mask_count_layout)            // mMaskCountLayout
    RelativeLayout mMaskCountLayout;
    @BindView(R.id.mask_focallenth_layout)            // mMaskFocallenthLayout
    RelativeLayout mMaskFocallenthLayout;

    @BindView(R.id.mask_xingneng_layout)            // mMaskXingNengLayout
    RelativeLayout mMaskXingNengLayout;

    @BindView(R.id.mask_start_statistics_layout)            // mMaskStartStatisticsLayout
    RelativeLayout mMaskStartStatisticsLayout;

    @BindView(R.id.page_num)
    TextView mPageNum;                //页数

    @BindView(R.id.mask_statistics_frame)            // mMaskStatiaticsFrame
    RelativeLayout mMaskStatiaticsFrame;
    @BindView(R.id.mask_statistics_area_layout)            // mMaskStatisticsAreaLayout
    RelativeLayout mMaskStatisticsAreaLayout;

    @BindView(R.id.video_layout)            // mVideoLayout
    RelativeLayout mVideoLayout;

    @BindView(R.id.statistics_start_end_btn)            // mStatisticsBtnImg
    ImageView mStatisticsBtnImg;
    @BindView(R.id.low_fps_warning_layout)          // mLowFpsWarningLayout
    RelativeLayout mLowFpsWarningLayout;

    @BindView(R.id.low_fps_warning)            // mLowFpsImg
    ImageView mLowFpsImg;

    @BindView(R.id.statising_web_tip_layout)           // mStatisingWebTipLayout
    LinearLayout mStatisingWebTipLayout;
    @BindView(R.id.statising_web_tip_text)           // mtatisingWebTipText
    MarqueeTextView mtatisingWebTipText;
    @BindView(R.id.count_down_start_layout)        // mCountDownStartLayout
    LinearLayout mCountDownStartLayout;

    @BindView(R.id.count_down_end_layout)            // mCountDownEndLayout
    LinearLayout mCountDownEndLayout;

    @BindView(R.id.count_down_start_time)
    TextView mCountDownStartTime;

    @BindView(R.id.count_down_end_time)
    TextView mCountDownEndTime;

    @BindView(R.id.cur_enlarge_zoom)      // mCurEnlargeZoomTxt
    TextView mCurEnlargeZoomTxt;
    @BindView(R.id.seekbar_enlarge_layout)             // mSeekBarEnlargeLayout
    LinearLayout mSeekBarEnlargeLayout;
    @BindView(R.id.seekbar)          // mSeekBar
    AppCompatSeekBar mSeekBar;

    @BindView(R.id.seekbar_enlarge_zoom)          // mSeenbarEnlageZoom
    TextView mSeenbarEnlageZoom;

    @BindView(R.id.rotate_relative)
    RelativeLayout rotateRelative;

    @BindView(R.id.marquee_text)         // mMarqueeTextView
    MarqueeTextView mMarqueeTextView;

    @BindView(R.id.surfaceView)
    AutoFitSurfaceView surfaceView;

    @BindView(R.id.edit_clear_img)
    ImageView editClearImg;

    @BindView(R.id.edit_layout)
    RelativeLayout editLayout;

    @BindView(R.id.frame_radio_btn)
    RadioButton mFrameRadioBtn;

    @BindView(R.id.line_radio_btn)
    RadioButton mLineRadioBtn;

    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;

    @BindView(R.id.mCustomLineGroup)
    CustomLineGroup lineGroup;

    @BindView(R.id.submit_layout)
    LinearLayout submitLayout;

    @BindView(R.id.edit_text)
    EditText editText;

    /**
     * Handed to the AI engine in surfaceCallback so the engine has a display surface of its own,
     * separate from the camera TextureView.
     */
    private SurfaceHolder surfaceHolder;
    /**
     * Set to a fixed 1280x720 in openCamera and shared by the texture buffer, both ImageReaders,
     * the recorder video size and configureTransform; null until the camera has been opened once.
     */
    private Size previewSize;
    /**
     * Read from the camera characteristics; prepareMediaRecorder switches on it (unboxed) to
     * choose the rotation map for the recorder's orientation hint.
     */
    private Integer sensorOrientation;

    /**
     * Installed only by onResume, when the TextureView has no SurfaceTexture yet, so the camera
     * opens at the view's real size once the texture exists.
     */
    private final TextureView.SurfaceTextureListener textureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            LogUtils.logDebug(TAG, "onSurfaceTextureAvailable---width-->"+width+"=----height--->"+height);
            openCamera(width, height);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            LogUtils.logDebug(TAG, "onSurfaceTextureSizeChanged---width-->"+width+"=----height--->"+height);
            // A size change only rebuilds the preview transform; the camera and session are left
            // as they are.
            configureTransform(width, height);
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returning true lets the TextureView release the SurfaceTexture itself once it is
            // destroyed.
            return true;
        }
        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    };

    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(final SurfaceHolder holder) {
            LogUtils.logDebug("SurfaceHolder", "SurfaceHolder  Surface create");
            // Gives the engine the holder as soon as its surface exists; the engine is created in
            // initViews before this callback is added, so aiController is set by then.
            aiController.setPreviewDisplay(surfaceHolder);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            LogUtils.logDebug(TAG, "SurfaceHolder  Surface changed");
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            LogUtils.logDebug(TAG, "Surface destroyed");
        }
    };

    /**
     * lineName, lineColor and lineCoordinate come from the line group's onLineFlowCount callback
     * and are copied into the record only in line mode.
     */
    private String lineName;
    private String lineColor;
    private String lineCoordinate;
    private Handler mainHandler;
    /**
     * lineNames, linePositions and lineFlowCounts are parallel arrays: index i describes one drawn
     * line. They are replaced together by onLineFlowInfo and read by the detail inserts, the
     * five-minute baseline and the final total.
     */
    private String[] lineNames;
    private String[] linePositions;
    private int[] lineFlowCounts;
    /**
     * A single reusable Runnable posted to mainHandler for line-mode counts; created in initViews
     * and dropped in onDestroy.
     */
    private CountUpdater countUpdater;
    private MessageHandler messageHandler;

    /**
     * Holds the activity only weakly, so queued messages do not keep it alive. Message codes are 1
     * for a new person count (obj is a boxed Integer), 2 for low fps, 3 for medium fps and 4 to
     * hide the fps badge. It is built in initViews on the UI thread, so it handles messages on
     * that thread.
     */
    private static class MessageHandler extends Handler {

        private final WeakReference<CameraActivity> activityRef;

        public MessageHandler(CameraActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            try {
                CameraActivity presentationActivity = activityRef.get();
                if (presentationActivity != null) {
                    switch (msg.what) {
                        case 1:
                            // Unboxing cast: every sender puts an Integer in obj, as onPersonFound
                            // and startStatistics do.
                            int personCount = (int) msg.obj;
                            presentationActivity.personCount = personCount;
                            if (presentationActivity.personCount > 0) {
                                presentationActivity.mCount.setTextColor(ContextCompat.getColor(presentationActivity.mActivity, R.color.count_has_people));
                            } else {
                                presentationActivity.mCount.setTextColor(ContextCompat.getColor(presentationActivity.mActivity, R.color.count_no_people));
                            }
                            presentationActivity.mCount.setText(String.valueOf(personCount));
                            break;
                        case 2:
                            // Code 2 comes from onAIFPS when fps is 2 or lower; lowFps then picks
                            // the message text in showBackDialog.
                            presentationActivity.mLowFpsWarningLayout.setBackgroundResource(R.drawable.bg_fps_low);
                            presentationActivity.mLowFpsImg.setImageResource(R.mipmap.icon_fps_low);
                            ChartUtils.setViewsVisibility(View.VISIBLE, presentationActivity.mLowFpsWarningLayout);
                            presentationActivity.lowFps = true;
                            break;
                        case 3:
                            // Code 3 (fps above 2 and at most 4) still shows the badge, with the
                            // normal icon, and clears lowFps.
                            presentationActivity.mLowFpsWarningLayout.setBackgroundResource(R.drawable.bg_fps_normal);
                            presentationActivity.mLowFpsImg.setImageResource(R.mipmap.icon_fps_normal);
                            ChartUtils.setViewsVisibility(View.VISIBLE, presentationActivity.mLowFpsWarningLayout);
                            presentationActivity.lowFps = false;
                            break;
                        case 4:
                            ChartUtils.setViewsVisibility(View.GONE, presentationActivity.mLowFpsWarningLayout);
                            break;
                        default:
                            break;
                    }
                }
            } catch (Exception e) {
                // An exception while handling one message is printed and dropped, so later
                // messages are still handled.
                e.printStackTrace();
            }
        }
    }

    /**
     * One record per activity: created lazily in createStatisticsRecord with a random UUID, then
     * reused and re-inserted for every five-minute save and the final save. All detail rows point
     * to its UUID.
     */
    private DBCustomersStatistics statisticsRecord;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    protected CameraPresenter createPresenter() {
        return new CameraPresenter();
    }

    @Override
    protected void initViews() {
        // 屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Without an intent or a StatisticsBean extra, setup stops here: messageHandler,
        // aiController, the timers and the sensor are never created, and the later methods that
        // use them assume this setup ran.
        Intent it = getIntent();
        if (it == null) return;
        // The key must match the one used by start(), the only place in this class that builds
        // this intent.
        statisticsBean = (StatisticsBean) it.getSerializableExtra("key_main_to_camera_statistics");
        if (statisticsBean == null) return;
        mRealTime.addTextChangedListener(this);
        messageHandler = new MessageHandler(this);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(surfaceCallback);
        // The engine is a process-wide instance; setting the status callback here routes all of
        // its results to this activity's statusCallback.
        aiController = AiEngine.getInstance();
        aiController.setStatusCallBack(statusCallback);
        mZoomView.setMove(false);
        mZoomView.setOnPointChangeListener(this);

        mTimerEndCircle.setFinishListenter(this);
        mTimerStartCircle.setFinishListenter(this);

        // Timing duration is in minutes (showEndCountdown multiplies it by 60 000), and the value
        // 10000 means an untimed run.
        mCountDownEndTime.setText(String.valueOf(statisticsBean.getTimingDuration()));
        // The recorder is created once per activity; stopMediaRecorder resets it for reuse and
        // only onDestroy releases it.
        createMediaRecorder();
        // A start time of zero or less means no scheduled start, so the start/stop button shows at
        // once. Otherwise the button is hidden and the minutes left until the start are shown, and
        // onCircleTimerFinish starts the run when the start circle runs out.
        if (statisticsBean.getTimingStartTime() <= 0) {
            mCountDownStartTime.setText("0");
            ChartUtils.setViewsVisibility(View.GONE, mCountDownStartLayout);
            ChartUtils.setViewsVisibility(View.VISIBLE, mStatisticsStartEndLayout);
        } else {
            mCountDownStartTime.setText(String.valueOf(DateUtils.toMinutes(DateUtils.timeUntil(statisticsBean.getTimingStartTime()))));
            ChartUtils.setViewsVisibility(View.GONE, mStatisticsStartEndLayout);
            ChartUtils.setViewsVisibility(View.VISIBLE, mCountDownStartLayout);
        }
        // Screen height sizes both the shadow margins and the scale used to convert the person
        // frame height for the engine.
        int height = DensityUtils.getScreenHeight(mActivity);
        layoutShadowViews(height);
        setupPersonMaxHeight(height);
        // The model loads synchronously on first use; startAiWaitTimer then polls every 500 ms and
        // calls onPreviewReady once the engine reports it is initialised. If the engine was
        // already initialised, the preview is marked ready at once.
        if (!aiController.isInitialized()) {
            ChartUtils.setViewsVisibility(View.VISIBLE, mLoadingLayout);
            boolean success = aiController.loadModel(getAssets());
            aiController.setInitialized(success);
            startAiWaitTimer();
        } else {
            onPreviewReady();
        }
        mSeekBar.setOnSeekBarChangeListener(this);
        mRadioGroup.setOnCheckedChangeListener(this);
        checkVipTips();
        EventBus.getDefault().register(this);
        // The permission request is posted 400 ms later; if it is granted the guide appears, and
        // if it is denied the settings dialog appears. The camera itself is opened only from
        // onResume or the texture listener, and only when the permission is held.
        if (!PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
            // permission not granted, request it.
            ThreadUtils.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtils.logDebug(TAG, "requestPermission---->");
                    requestCameraPermission();
                }
            }, 400L);
        } else {
            showPersonGuide();
        }
        submitLayout.setOnClickListener(this::submitLineText);
        // While lines are being edited, the line group shows or hides the name editor through this
        // listener; the submit button writes the text back through submitLineText.
        lineGroup.setListener(new CustomLineGroup.EditDetailInfoListener() {
            @Override
            public void hideEditLayout() {

                KeyboardUtil.hideKeyboard(editText);
                ChartUtils.setViewsVisibility(View.GONE, editLayout);
            }

            @Override
            public void showEditDetailText(String text) {

                editText.setText(text);
                KeyboardUtil.showKeyboard(editText);
                ChartUtils.setViewsVisibility(View.VISIBLE, editLayout);
            }
        });
        editClearImg.setOnClickListener(this::clearEditText);
        // Used by flowCountCallback to move line-mode counts onto the UI thread; nulled in
        // onDestroy after its queue is cleared.
        mainHandler = new Handler(Looper.getMainLooper());
        countUpdater = new CountUpdater(this);
        // Lets onFlow skip redrawing when the engine repeats the same flow grid.
        flowChecker = new GridChangeDetector();
        // Registering here makes the tilt warning react from the first frame; startStatistics,
        // startRecording and onPause unregister again.
        registerSensor();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while a run is in progress; the run has to be ended with the button or
        // by the end countdown.
        if (!statisticsRunning) {
            finish();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Switching mode resets the engine first, so counts gathered under the previous mode do
        // not carry over.
        aiController.reset();
        if (checkedId == R.id.frame_radio_btn) {
            // Area mode: the crop frame is shown, and the lines and their engine state are
            // cleared.
            drawType = 2;
            mFrameRadioBtn.setTypeface(null, Typeface.BOLD);
            mLineRadioBtn.setTypeface(null, Typeface.NORMAL);
            ChartUtils.setViewsVisibility(View.VISIBLE, mZoomView);
            lineGroup.clearLines();
            aiController.resetLineFlow();
            ChartUtils.setViewsVisibility(View.GONE, lineGroup);
            KeyboardUtil.hideKeyboard(editText);
            ChartUtils.setViewsVisibility(View.GONE, editLayout);
        } else {
            // Line mode: the crop frame is hidden and reset, and the engine's area count is
            // cleared before the line callbacks are installed.
            drawType = 1;
            mFrameRadioBtn.setTypeface(null, Typeface.NORMAL);
            mLineRadioBtn.setTypeface(null, Typeface.BOLD);
            ChartUtils.setViewsVisibility(View.GONE, mZoomView);
            mZoomView.resetFrame();
            aiController.resetAreaCount();
            lineGroup.setFlowListener(new CustomLineView.OnStartFlowListener() {
                @Override
                public void onFlow(int[][] flowData) {

                    if (aiController != null) {
                        // Old line flow is cleared before the new geometry is set, so totals from
                        // moved or deleted lines do not leak into the new ones.
                        aiController.resetLineFlow();
                        aiController.setLines(flowData);
                    }
                }

                @Override
                public void onLineFlowCount(String lineColor, String lineName, String lineCoordinate) {

                    CameraActivity.this.lineColor = lineColor;
                    CameraActivity.this.lineCoordinate = lineCoordinate;
                    CameraActivity.this.lineName = lineName;
                }

                @Override
                public void onLineFlowInfo(String[] lineNames, String[] linePositions, int[] lineFlowCounts) {

                    // Once stopStatistics has begun, these arrays are frozen, so the values it
                    // totals and stores cannot be replaced by late callbacks.
                    if (!statisticsEnding) {
                        CameraActivity.this.lineNames = lineNames;
                        CameraActivity.this.linePositions = linePositions;
                        CameraActivity.this.lineFlowCounts = lineFlowCounts;
                    }
                }
            });

            // Lines are movable only until a run starts; startStatistics calls setCanMove(false).
            lineGroup.startFlowAnimation();

            lineGroup.setCanMove(true);
            ChartUtils.setViewsVisibility(View.VISIBLE, lineGroup);
        }
    }

    private boolean scaleInitialized;
    /**
     * Only records that a first scale arrived; the scale values themselves are not used.
     */
    @Override
    public void onInitScale(float scale, float lastScale) {
        if (!scaleInitialized) {
            scaleInitialized = true;
        }
    }

    /**
     * Both countdown circles report here. Which one finished is inferred from the visibility of
     * the start layout: if it is visible the start countdown ended, otherwise the end countdown
     * did.
     */
    @Override
    public void onCircleTimerFinish() {
        LogUtils.logDebug(TAG, "onCircleTimerFinish!!!!!!!!!!!!!!!");
        if (mCountDownStartLayout == null) return;
        try {
            if (mCountDownStartLayout.getVisibility() == View.VISIBLE) {
                // In the foreground the scheduled start simply begins the run. If the activity was
                // stopped, the start is moved forward by 86 400 000 ms (one day) and the start
                // circle is restarted with the time left until then.
                if (!stoppedInBackground) {
                    stopStartCountdownCircle();
                    startStatistics();
                } else {
                    // 停止倒计时的圆环
                    stopStartCountdownCircle();
                    statisticsBean.setTimingStartTime(statisticsBean.getTimingStartTime() + 86400000L);
                    updateStartCountdown((int) DateUtils.timeUntil(statisticsBean.getTimingStartTime()));
                }
            } else {
                // End countdown reached zero: the display is pinned to 0 and the run is stopped;
                // stopStatistics returns early if it has already run.
                mCountDownEndTime.setText("0");
                stopStatistics();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.low_fps_warning_layout, R.id.statistics_start_end_layout, R.id.cur_enlarge_zoom, R.id.guide_to_max_person, R.id.guide_to_statistics_area, R.id.guide_to_count, R.id.guide_to_focal_length, R.id.guide_to_performance,
            R.id.guide_to_start_statistics, R.id.guide_done})
    @SuppressLint({"NonConstantResourceId", "SetTextI18n"})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.statistics_start_end_layout:
                if (!previewReady) return;
                if (rotateRelative.getVisibility() == View.VISIBLE) return;
                // Running state is detected from the button label: it shows statistics_end only
                // after startStatistics has set it.
                if (TextUtils.equals(getString(R.string.statistics_end), mStatisticsTxt.getText().toString())) {
                    try {
                        if (!statisticsBean.isTiming()) {
                            // Untimed runs ignore a stop tap that comes within 1000 ms of the
                            // start. Timed runs with minutes left ask for confirmation first.
                            if (System.currentTimeMillis() - startTime < 1000) return;
                            stopStatistics();
                            return;
                        } else {
                            // When the displayed minutes read 0, neither branch returns, so only
                            // the sensor line below runs.
                            if (Integer.parseInt(mCountDownEndTime.getText().toString()) > 0) {
                                showConfirmEndDialog();
                                return;
                            }
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else {
                    startStatistics();
                }
                // Starting a run turns off the tilt sensor and hides the tilt warning for the rest
                // of the session.
                unregisterSensor();
                break;
            case R.id.low_fps_warning_layout:
                showBackDialog(lowFps);
                break;
            case R.id.cur_enlarge_zoom:
                if (!previewReady) return;
                // zoomHelper is created in openCamera, and previewReady is set only after the AI
                // engine is ready. Without zoom support the slider never opens.
                if (!zoomHelper.zoomSupported) {
                    return;
                }
                // Opening the slider shows 1.0x on the badge while dragging, and hideZoomRunnable
                // restores the real level after 3 s of no touch.
                mCurEnlargeZoomTxt.setBackground(null);
                mCurEnlargeZoomTxt.setText("1.0x");
                ViewAnimUtils.expandView(mSeekBarEnlargeLayout);
                scheduleZoomReset();
                break;
            // Guide pages 2 to 7 each hide the previous mask panel and show the next one;
            // guide_done hides the whole mask and saves that the guide was seen.
            case R.id.guide_to_max_person:
                ChartUtils.setViewsVisibility(View.VISIBLE, mMaskMaxPersonLayout);
                ChartUtils.setViewsVisibility(View.GONE, mMaskMinPersonLayout);
                mPageNum.setText(String.valueOf(2));
                break;
            case R.id.guide_to_statistics_area:
                ChartUtils.setViewsVisibility(View.GONE, mMaskMaxPersonLayout);
                ChartUtils.setViewsVisibility(View.VISIBLE, mMaskStatisticsAreaLayout);
                mPageNum.setText(String.valueOf(3));
                break;
            case R.id.guide_to_count:
                ChartUtils.setViewsVisibility(View.GONE, mMaskStatisticsAreaLayout);
                ChartUtils.setViewsVisibility(View.VISIBLE, mMaskCountLayout);
                mPageNum.setText(String.valueOf(4));
                break;
            case R.id.guide_to_focal_length:
                ChartUtils.setViewsVisibility(View.GONE, mMaskCountLayout);
                ChartUtils.setViewsVisibility(View.VISIBLE, mMaskFocallenthLayout);
                mPageNum.setText(String.valueOf(5));
                break;
            case R.id.guide_to_performance:
                ChartUtils.setViewsVisibility(View.GONE, mMaskFocallenthLayout);
                ChartUtils.setViewsVisibility(View.VISIBLE, mMaskXingNengLayout);
                mPageNum.setText(String.valueOf(6));
                break;
            case R.id.guide_to_start_statistics:
                ChartUtils.setViewsVisibility(View.GONE, mMaskXingNengLayout);
                ChartUtils.setViewsVisibility(View.VISIBLE, mMaskStartStatisticsLayout);
                mPageNum.setText(String.valueOf(7));
                break;
            case R.id.guide_done:
                ChartUtils.setViewsVisibility(View.GONE, mMaskStartStatisticsLayout, mMaskLayout);
                ChartUtils.setViewsVisibility(View.VISIBLE, mZoomView);
                mPresenter.setShowCameraPersonGuide(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Recomputes the minutes until the scheduled start on each TextClock text change, but only
        // while the start countdown is visible.
        synchronized (this) {
            if (mCountDownStartLayout != null && mCountDownStartLayout.getVisibility() == View.VISIBLE) {
                mCountDownStartTime.setText(String.valueOf(DateUtils.toMinutes(DateUtils.timeUntil(statisticsBean.getTimingStartTime()))));
            }
        }
    }

    /**
     * Dialogs and timers go first, and pending callbacks are removed from both handlers and
     * ThreadUtils. That way nothing posted earlier runs against released views or the
     * released recorder.
     */
    @Override
    protected void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        DialogUtils.dismissAlertDialog(statisticsEndDialog);
        DialogUtils.dismissAlertDialog(confirmEndDialog);
        DialogUtils.dismissAlertDialog(permissionDialog);
        mMarqueeTextView.release();
        cancelStatisticsTimer();
        if (messageHandler != null) messageHandler.removeCallbacksAndMessages(null);
        if (mRealTime != null)
            mRealTime.removeTextChangedListener(this);
        if (lineLastCounts != null) {
            lineLastCounts.clear();
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        if (countUpdater != null) {
            // Clearing the weak reference makes any CountUpdater run still queued return early
            // instead of touching views.
            countUpdater.clearActivity();
            countUpdater = null;
        }
        // A pending zoom-badge reset is removed, because it would touch the badge and the slider
        // layout.
        ThreadUtils.getInstance().removeCallbacks(hideZoomRunnable);
        stopStartCountdownCircle();
        stopEndCountdownCircle();
        releaseRecorder();
        cancelRecordTimer();
        if (aiWaitTimer != null) {
            aiWaitTimer.cancel();
        }
        // Clearing the flag before unregistering makes onPersonFound ignore any count the engine
        // still delivers.
        statisticsRunning = false;
        unregisterSensor();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private boolean pointChangeFirst = true;

    @Override
    public void onPointChange(int[][] p) {
        // The first point set reported is kept as the crop view's initial points.
        if (pointChangeFirst) {
            pointChangeFirst = false;
            mZoomView.initialPoints = p;
        }
        // Only area mode passes the quad to the engine, as eight ints in corner order p[0] to
        // p[3], x before y.
        if (drawType == 2) {
            aiController.setArea(p[0][0], p[0][1], p[1][0], p[1][1], p[2][0], p[2][1], p[3][0], p[3][1]);
        }
    }

    /**
     * Applies the zoom to the current request builder and reissues it as the repeating request on
     * the camera thread. Any exception, for example before a session exists, is printed and
     * dropped.
     */
    @Override
    public void onFingerZoom(float zoomLevel) {
        LogUtils.logDebug("onFingerZoom", "onFingerZoom---zoom-->" + zoomLevel);
        try {
            zoomHelper.applyZoom(previewRequestBuilder, zoomLevel);
            captureSession.setRepeatingRequest(previewRequestBuilder.build(), null, backgroundHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only after stopStatistics has begun, when a login finishes from the result dialog. The
     * record is created with isEnd true so the final detail rows are written for the newly
     * logged-in account; 10 ms later the end event is posted, the dialog is closed, the upload
     * starts and the activity finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        if (!statisticsEnding) return;
        DBCustomersStatistics record = createStatisticsRecord(true);
        ThreadUtils.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new StatisticsEndEvent());
                DialogUtils.dismissAlertDialog(statisticsEndDialog);
                RecordUploadService.startUpload(record.getRecordUuid());
                finish();
            }
        }, 10L);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TokenExpireEvent event) {
        ToastUtils.show(getString(R.string.token_is_out));
        AccountManager2.getInstance().clearLogin();
        stopStatistics();
        LoginTransparentActivity.startLoginNewTask(App.getInstance(), "key_token_expire");
        finish();
    }

    private void onPersonInArea(int count) {
        LogUtils.logDebug(TAG, "onPersonInArea----count-->" + count);
        // Area mode only: the crop view is told whether anyone is inside, presumably to change its
        // frame style.
        if (drawType == 2) {
            if (mZoomView != null) {
                mZoomView.setIsHasPerson(count > 0);
            }
        }

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Slider progress p maps to zoom 1 + p/10, rounded to one decimal. For example, progress
        // 25 gives 3.5x, and the maximum of 30 set in openCamera for a 4x camera gives 4.0x. Equal
        // values return early, so repeated callbacks do not resend the request.
        float zoom = NumberFormatUtils.roundToOneDecimal(progress / 10.0f + 1.0f);
        if (zoomLevel == zoom) return;
        zoomLevel = zoom;
        LogUtils.logDebug(TAG, "onProgressChanged--progress-->" + progress+"---zoom-->"+zoom);
        onFingerZoom(zoom);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        LogUtils.logDebug(TAG, "onStartTrackingTouch");
        // Dragging keeps the slider open by cancelling the pending collapse; releasing it
        // schedules a new one.
        ThreadUtils.getInstance().removeCallbacks(hideZoomRunnable);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        LogUtils.logDebug(TAG, "onStopTrackingTouch");
        scheduleZoomReset();
    }

    /**
     * frame person count get
     */
    private void onPersonFound(int count, int personId, long timestamp, int alpha, int bx, int by, int sumVal, long sumFrameCount, int headValue, int inArea, int sumFlow, int trackSumFlow) {

        LogUtils.logDebug(TAG, "onPersonFound----count-->" + count);
        if (drawType == 2) {
            if (statisticsRunning && messageHandler != null) {
                messageHandler.removeMessages(1);
                Message message = Message.obtain();
                message.what = 1;
                message.obj = count;
                messageHandler.sendMessage(message);
            }
        }
    }

    /**
     * One instance is reused for every post. withCount overwrites count and returns this, so if
     * two posts are queued before either runs, both runs show the later count.
     */
    class CountUpdater implements Runnable {

        private int count = 0;
        private WeakReference<CameraActivity> activityRef;

        public CountUpdater(CameraActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        public CountUpdater withCount(int count) {
            this.count = count;
            return this;
        }

        public void clearActivity() {
            if (activityRef == null) return;
            activityRef.clear();
            activityRef = null;
        }

        @Override
        public void run() {
            // After clearActivity in onDestroy the reference is null and the run does nothing.
            if (activityRef == null) return;
            LogUtils.logDebug("TAG", "-----run------");
            CameraActivity activity = activityRef.get();
            activity.personCount = count;
            if (count > 0) {
                activity.mCount.setTextColor(ContextCompat.getColor(activity.mActivity, R.color.count_has_people));
            } else {
                activity.mCount.setTextColor(ContextCompat.getColor(activity.mActivity, R.color.count_no_people));
            }
            activity.mCount.setText(String.valueOf(count));
        }
    }

    /**
     * In area mode this holds the live count from code 1 messages. In line mode
     * computeLineFlowTotal sets it to the sum over all lines when the run stops. It is stored as
     * the record amount.
     */
    private int personCount;
    /**
     * Area count at the last five-minute save; insertDetailDatabase stores personCount minus this
     * as that period's increment.
     */
    private int previousCount;

    /**
     * Set in onStop and cleared in onResume. It changes the behaviour of onCircleTimerFinish and
     * stopChronometer while the app is in the background.
     */
    private boolean stoppedInBackground;
    /**
     * Marks a run that onStop ended, so onResume can tell the user once.
     */
    private boolean interruptedByStop;

    /**
     * Maps display rotation (0 to 3) to the recorder orientation hint, one table for each sensor
     * mounting. For example, rotation 1 gives 0 on a 90-degree sensor and 180 on a 270-degree
     * sensor.
     */
    private static final SparseIntArray ORIENTATION_270_MAP = new SparseIntArray();
    private static final SparseIntArray ORIENTATION_90_MAP = new SparseIntArray();

    static {
        ORIENTATION_90_MAP.append(0, 90);
        ORIENTATION_90_MAP.append(1, 0);
        ORIENTATION_90_MAP.append(2, 270);
        ORIENTATION_90_MAP.append(3, 180);
        ORIENTATION_270_MAP.append(0, 270);
        ORIENTATION_270_MAP.append(1, 180);
        ORIENTATION_270_MAP.append(2, 90);
        ORIENTATION_270_MAP.append(3, 0);
    }

    /**
     * Written by prepareMediaRecorder from startTime and cleared again by stopMediaRecorder; the
     * record builds its video path separately.
     */
    private String videoPath;
    /**
     * startTime and endTime are wall-clock milliseconds. endTime stays 0 until the first record is
     * created or a five-minute save or stop sets it.
     */
    private long startTime;
    private long endTime;
    /**
     * True only after the AI engine is ready; start/stop and zoom taps are ignored before then.
     */
    private boolean previewReady;
    private boolean statisticsRunning;
    private AlertDialog permissionDialog;
    private AlertDialog confirmEndDialog;
    /**
     * Set when the user goes to app settings from the permission dialog, so onResume knows to
     * recheck the permission.
     */
    private boolean openSettingsPending;

    private void requestCameraPermission() {
        // permission not granted, request it.
        PermissionUtils.permission(Manifest.permission.CAMERA).callback(new PermissionUtils.SimpleCallback() {

            @Override
            public void onGranted() {
                LogUtils.logDebug(TAG, "permissionGranted--->");
                // Granting the permission only shows the guide; the camera opens from onResume
                // once the activity resumes.
                showPersonGuide();
            }

            @Override
            public void onDenied() {
                LogUtils.logDebug(TAG, "permissionDenied--->");
                showPermissionDialog();
            }
        }).request();
    }

    /**
     * 2 means counting inside the crop frame (area mode), and 1 means counting line crossings.
     */
    private int drawType = 2;

    /**
     * line flow
     */
    private void onFlow(int[][] flowData) {

        // Line mode only. An unchanged grid is skipped, and otherwise the line group redraws the
        // counts and reports the total through flowCountCallback.
        if (drawType == 1) {
            if (flowChecker.isGridUnchanged(flowData)) return;
            LogUtils.logDebug("TAG", "-----onFlow----->");
            lineGroup.drawFlowCounts(flowData, flowCountCallback);
        }
    }

    /**
     * The count view is changed only through mainHandler, on the main thread, whatever thread
     * drawFlowCounts calls this from.
     */
    private CustomLineView.FlowCountCallBack flowCountCallback = new CustomLineView.FlowCountCallBack() {
        @Override
        public void onFlowCount(int count) {
            mainHandler.post(countUpdater.withCount(count));
        }
    };

    private StatisticsBean statisticsBean;
    private boolean lowFps;
    private boolean statisticsEnding = false;
    private AlertDialog statisticsEndDialog;
    /**
     * aiWaitTimer polls for the engine, recordTimer runs the low-memory check while recording, and
     * statisticsTimer runs the five-minute saves.
     */
    private RxTimer aiWaitTimer;
    private Timer recordTimer;
    private Timer statisticsTimer;
    private AiEngine aiController;
    private ZoomHelper zoomHelper;
    /**
     * The current digital zoom. It is applied to recording sessions in updateRepeatingRequest and
     * shown on the badge when the slider closes.
     */
    private float zoomLevel = 1.0F;
    /**
     * Set when recording was stopped for low memory, so the record still keeps the video path.
     */
    private boolean lowMemory;
    private HandlerThread backgroundThread;
    private Handler backgroundHandler;
    private CameraDevice cameraDevice;
    private CaptureRequest.Builder previewRequestBuilder;
    private CameraCaptureSession captureSession;
    private MediaRecorder mediaRecorder;

    private boolean cameraReady = false;
    private boolean flowStarted = false;
    /**
     * The shadow margins in pixels, computed in layoutShadowViews and reused by the guide layout
     * in showPersonGuide.
     */
    private int shadowHorizontalMargin;
    private int shadowVerticalMargin;

    /**
     * The first fps reading after start and after each return from the background is ignored, so a
     * startup dip does not raise the warning.
     */
    private boolean skipFirstFps = true;
    /**
     * Per-line cumulative counts at the last five-minute save, keyed by line index; a missing key
     * counts as 0 in insertDetailDatabaseByLine.
     */
    private Map<Integer, Integer> lineLastCounts = new HashMap<>();

    private void startStatistics() {

        // A run needs at least one frame from the current session; frameReceived is cleared each
        // time a session is rebuilt.
        if (!frameReceived) return;

        // The app-wide flag blocks a second concurrent task; start() checks the same flag before
        // launching.
        if (VideoStatisticsManager.getInstance().isStatisticing) {
            ToastUtils.show(getString(R.string.has_task_statisticsing));
            return;
        }
        ChartUtils.setViewsVisibility(View.GONE, mRadioGroup);
        ChartUtils.setViewsVisibility(View.VISIBLE, mAnalysisCountLayout);
        // startTime is set before recording starts because prepareMediaRecorder names the video
        // file from it.
        startTime = System.currentTimeMillis();
        if (statisticsBean.isRecordingVideo())
            startRecording();
        // Counting restarts from zero. Area mode locks the crop frame; line mode locks the lines
        // and closes the name editor.
        aiController.reset();
        if (drawType == 2) {
            mZoomView.setInteractive(false, true);
        } else {
            aiController.resetLineFlow();
            lineGroup.setCanMove(false);
            lineGroup.hideNavLayout();
            lineGroup.showLineCount();
            KeyboardUtil.hideKeyboard(editText);
            ChartUtils.setViewsVisibility(View.GONE, editLayout);
        }
        mRadioGroup.setEnabled(false);
        startChronometer();
        showEndCountdown();
        mStatisticsBtnImg.setImageResource(R.mipmap.icon_statistics_stop);
        mStatisticsTxt.setText(R.string.statistics_end);
        ChartUtils.setViewsVisibility(View.GONE, mCountDownStartLayout, mMarqueeLayout);
        ChartUtils.setViewsVisibility(statisticsBean.isRecordingVideo() ? View.VISIBLE : View.GONE, mRedPoint);
        ChartUtils.setViewsVisibility(View.VISIBLE, mRecordingLayout, mKeepTips, mStatisticsStartEndLayout);
        showWebVipTips();
        // The start photo is saved under startTime with saveLocal true, which creates the record
        // and uploads it when logged in.
        takePhotoAsync(startTime, true);
        startStatisticsTimer();
        // The flag is set only after everything else is ready; message code 1 with 0 resets the
        // displayed count.
        statisticsRunning = true;
        messageHandler.obtainMessage(1, 0).sendToTarget();
    }

    /**
     * The first chronometer tick is used only to set this flag; countdown text is updated from the
     * second tick on.
     */
    private boolean firstTickDone;
    private int endCountdownMillis;

    private void showEndCountdown() {
        // 10000 marks an untimed run. Otherwise minutes become milliseconds; for example, 30 gives
        // 1 800 000 ms for the end circle.
        if (statisticsBean.getTimingDuration() != 10000) {
            ChartUtils.setViewsVisibility(View.VISIBLE, mCountDownEndLayout);
            endCountdownMillis = statisticsBean.getTimingDuration() * 60 * 1000;
            mTimerEndCircle.start(endCountdownMillis, endCountdownMillis);
        } else {
            ChartUtils.setViewsVisibility(View.GONE, mCountDownEndLayout);
        }
    }

    /**
     * Created only while no check is running. It first fires after 60 s and then every 60 s. On
     * low memory it switches to the UI thread, flags lowMemory, stops recording and returns to the
     * preview session.
     */
    private void scheduleLowMemoryCheck() {
        if (recordTimer == null) {
            recordTimer = new Timer();
            recordTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (mPresenter.isLowMemory()) {
                        ThreadUtils.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(getString(R.string.toast_recoding_low_memory_limit));
                                lowMemory = true;
                                stopRecording(true);
                                ChartUtils.setViewsVisibility(View.GONE, mRedPoint);
                            }
                        });
                    }
                }
            }, 60000L, 60000L);
        }
    }

    /**
     * Replaces the preview session with a TEMPLATE_RECORD session. It has three targets: the
     * texture, recordReader (so frames still reach the engine) and the recorder's input surface.
     * recordReader exists only if openCamera saw that recording was requested.
     * prepareMediaRecorder must run before getSurface.
     */
    private void startRecordingSession() {
        if (cameraDevice == null || !mTextureView.isAvailable() || previewSize == null) {
            return;
        }
        try {
            // Cleared so stopStatistics and startStatistics wait for a frame from the new session.
            frameReceived = false;
            closeCaptureSession();
            prepareMediaRecorder();
            SurfaceTexture texture = mTextureView.getSurfaceTexture();
            texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
            previewRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
            List<Surface> surfaces = new ArrayList<>();
            Surface recordPreviewSurface = new Surface(texture);
            surfaces.add(recordPreviewSurface);
            previewRequestBuilder.addTarget(recordPreviewSurface);
            Surface recordPhotoSurface = recordReader.getSurface();
            surfaces.add(recordPhotoSurface);
            previewRequestBuilder.addTarget(recordPhotoSurface);
            Surface recordRecorderSurface = mediaRecorder.getSurface();
            surfaces.add(recordRecorderSurface);
            previewRequestBuilder.addTarget(recordRecorderSurface);
            cameraDevice.createCaptureSession(surfaces, new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(@NonNull CameraCaptureSession session) {
                    captureSession = session;
                    // The repeating request is set (10 fps plus zoom) before the recorder starts,
                    // so the recorder receives frames as soon as it runs.
                    updateRepeatingRequest(true);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            recording = true;
                            mediaRecorder.start();
                        }
                    });
                }

                @Override
                public void onConfigureFailed(@NonNull CameraCaptureSession cameraCaptureSession) {
                }
            }, backgroundHandler);
        } catch (CameraAccessException | IOException e) {
            e.printStackTrace();
        }
    }

    private void updateStartCountdown(int secs) {
        if (mTimerStartCircle != null)
            mTimerStartCircle.start(secs, secs);
    }

    private void takePhotoAsync(long takePhotoStamp, boolean saveLocal) {
        // Each call creates its own single-thread executor. Area mode crops by the zoom view, line
        // mode draws the lines, and both use the current texture transform.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                File file;
                if (drawType == 2) {
                    file = mPresenter.takePhoto(mActivity, mTextureView, mZoomView, mTextureView.getTransform(textureMatrix), takePhotoStamp);
                } else {
                    file = mPresenter.takePhotoByLine(mActivity, mTextureView, lineGroup, mTextureView.getTransform(textureMatrix), takePhotoStamp);
                }
                // Only the start photo (saveLocal true) creates and uploads the record, and only
                // when a photo file came back and the user is logged in.
                if (saveLocal && file != null && AccountManager2.getInstance().isLogin()) {
                    RecordUploadService.startUpload(createStatisticsRecord(false).getRecordUuid());
                }
            }
        });
    }

    private void startChronometer() {
        // Elapsed time is taken from the wall clock against the base set just below, so the
        // Chronometer's own text is overwritten on every tick.
        mRecordTime.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                long elapsedMillis = System.currentTimeMillis() - chronometer.getBase();
                mRecordTime.setText(DateUtils.formatDuration(elapsedMillis));
                if (firstTickDone) {
                    // Remaining time is endCountdownMillis minus elapsed. For example, a 30-minute
                    // run after 10 minutes shows the minutes of 1 200 000 ms. Negative values
                    // leave the last text in place.
                    long countdownMillis = endCountdownMillis - elapsedMillis;//倒计时
                    if (countdownMillis >= 0) {
                        mCountDownEndTime.setText(String.valueOf(DateUtils.toMinutes(countdownMillis)));
                    }
                } else {
                    firstTickDone = true;
                }
            }
        });
        mRecordTime.setBase(System.currentTimeMillis());
        mRecordTime.start();
    }

    /**
     * Synchronized and guarded by statisticsEnding, so the body runs at most once. It also returns
     * if no frame has arrived yet.
     */
    private synchronized void stopStatistics() {
        try {
            if (!frameReceived) return;
            if (statisticsEnding) return;
            statisticsEnding = true;
            endTime = System.currentTimeMillis();
            stopEndCountdownCircle();
            // The end photo uses saveLocal false, so it does not create a second record.
            takePhotoAsync(endTime, false);
            boolean isLogin = AccountManager2.getInstance().isLogin();
            if (drawType == 2) {
                if (aiController != null)
                    aiController.resetAreaCount();
            } else {
                if (aiController != null)
                    aiController.resetLineFlow();
                // In line mode the final amount is the sum of the frozen per-line counts.
                computeLineFlowTotal();
            }
            // Only logged-in runs get a database record. Otherwise the trial upload below sends
            // the bean, with the run's times, instead.
            DBCustomersStatistics record = null;
            if (isLogin) {
                record = createStatisticsRecord(true);
            }
            // recording is already false after a low-memory stop, so no stop call and no frame
            // extraction happen then.
            if (statisticsBean.isRecordingVideo() && recording) {
                stopRecording(false);
                if (record != null) {
                    takePhotoWithBitmap(record);
                }
            }
            showStatisticsResultDialog(isLogin);
            stopChronometer();
            cancelStatisticsTimer();
            if (isLogin) {
                // record is non-null here because it was created above under the same isLogin
                // value.
                RecordUploadService.startUpload(record.getRecordUuid());
            } else {
                // Without a login, no database record exists, so the run's times travel in the
                // bean to the trial upload service.
                statisticsBean.setStartTime(startTime);
                statisticsBean.setTaskTime(startTime);
                statisticsBean.setEndTime(endTime);
                TrialJournalUploadService.start(statisticsBean, mActivity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopEndCountdownCircle() {
        if (mTimerEndCircle != null)
            mTimerEndCircle.stop();
    }

    private void cancelRecordTimer() {
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
    }

    private boolean recording = false;

    /**
     * The flag is cleared first, so createStatisticsRecord and onResume see the recorder as
     * stopped; the memory check is cancelled with it.
     */
    private void stopRecording(boolean shouldPreviewVideo) {
        LogUtils.logDebug(TAG, "停止录制------>");
        recording = false;
        stopMediaRecorder(shouldPreviewVideo);
        cancelRecordTimer();
    }

    private void cancelStatisticsTimer() {
        if (statisticsTimer != null) {
            statisticsTimer.cancel();
            statisticsTimer = null;
        }
    }

    /**
     * stop followed by reset returns the recorder to its initial state, ready for another
     * prepareMediaRecorder. With shouldPreviewVideo the camera goes back to a preview-only
     * session. Failures are printed and dropped.
     */
    private void stopMediaRecorder(boolean shouldPreviewVideo) {
        try {
            mediaRecorder.stop();
            mediaRecorder.reset();
            videoPath = null;
            recording = false;
            if (shouldPreviewVideo) {
                startPreviewSession();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The session is closed before the device, and both fields are nulled so onResume opens the
     * camera again.
     */
    private void closeCamera() {
        try {
            closeCaptureSession();
            if (null != cameraDevice) {
                cameraDevice.close();
                cameraDevice = null;
            }
        } catch (Exception e) {
            throw new RuntimeException("Interrupted while trying to lock camera closing.");
        }
    }

    private void stopStartCountdownCircle() {
        if (mTimerStartCircle != null)
            mTimerStartCircle.stop();
    }

    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    /**
     * In the foreground the chronometer stops after 200 ms, so its last tick can still update the
     * text; once stopped in the background it stops at once.
     */
    private void stopChronometer() {
        if (stoppedInBackground) {
            if (mRecordTime != null)
                mRecordTime.stop();
        } else {
            ThreadUtils.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mRecordTime != null)
                        mRecordTime.stop();
                }
            }, 200L);
        }

    }

    private void closeCaptureSession() {
        if (null != captureSession) {
            captureSession.close();
            captureSession = null;
        }
    }

    /**
     * quitSafely lets queued camera callbacks finish, and join waits for the thread; the handler
     * is nulled so onResume creates a fresh pair.
     */
    private void stopBackgroundThread() {
        backgroundThread.quitSafely();
        try {
            backgroundThread.join();
            backgroundThread = null;
            backgroundHandler = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private SensorManager sensorManager;
    private Sensor rotationSensor;

    /**
     * If the device has no rotation-vector sensor, registerListener gets a null sensor and no tilt
     * warning appears.
     */
    private void registerSensor() {
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            rotationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
            sensorManager.registerListener(this, rotationSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    private void unregisterSensor() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        // Unregistering also hides the tilt warning, so it cannot stay on screen after updates
        // stop.
        ChartUtils.setViewsVisibility(View.GONE, rotateRelative);
    }

    /**
     * Written by configureTransform and read by the photo methods through getTransform, so saved
     * photos use the same mapping as the screen.
     */
    Matrix textureMatrix = new Matrix();

    @Override
    public void onSensorChanged(SensorEvent event) {
        try {
            if (event.sensor == rotationSensor) {
                float[] values = event.values;
                // Only the first four components of the rotation vector are passed on, dropping
                // any extra accuracy value.
                if (values.length > 4) {
                    float[] truncatedRotationVector = new float[4];
                    System.arraycopy(values, 0, truncatedRotationVector, 0, 4);
                    onSensorRotation(truncatedRotationVector);
                } else {
                    onSensorRotation(values);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    protected void onSensorRotation(float[] values) {
        float[] R = new float[9];
        float[] outR = new float[9];
        float[] orientationVals = new float[3];
        SensorManager.getRotationMatrixFromVector(R, values);
        // Remapping X and Z measures orientation as if the device stood upright facing forward.
        // The third value (radians) times -57 gives roughly degrees with the sign flipped; for
        // example, -1.57 rad gives about 89.5, which is inside the upright band and hides the
        // warning.
        SensorManager.remapCoordinateSystem(R, SensorManager.AXIS_X, SensorManager.AXIS_Z, outR);
        SensorManager.getOrientation(outR, orientationVals);
        double pitch = orientationVals[2] * -57;//换算角度
        if (pitch < 45 || pitch > 135) {
            ChartUtils.setViewsVisibility(View.VISIBLE, rotateRelative);
        } else {
            ChartUtils.setViewsVisibility(View.GONE, rotateRelative);
        }
    }


    /**
     * Only rotations 1 and 3 (landscape) change the matrix; rotations 0 and 2 apply textureMatrix
     * unchanged. Example: a 1920x1080 view with a 1280x720 buffer is filled, scaled by 1080/720
     * and 1920/1280 (both 1.5) around the centre, then rotated 90*(rotation-2) degrees, -90 for
     * rotation 1 and 90 for rotation 3.
     */
    private void configureTransform(int width, int height) {
        if (null == mTextureView || null == previewSize) {
            return;
        }
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        LogUtils.logDebug(TAG, "rotation-->" + rotation);
        RectF rectF = new RectF(0, 0, width, height);
        RectF bufferRect = new RectF(0, 0, previewSize.getHeight(), previewSize.getWidth());
        float centerX = rectF.centerX();
        float centerY = rectF.centerY();
        if (1 == rotation || 3 == rotation) {
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY());
            textureMatrix.setRectToRect(rectF, bufferRect, Matrix.ScaleToFit.FILL);
            textureMatrix.postScale(
                    (float) height / previewSize.getHeight(),
                    (float) width / previewSize.getWidth(), centerX, centerY);
            textureMatrix.postRotate(90 * (rotation - 2), centerX, centerY);
        }
        mTextureView.setTransform(textureMatrix);
    }

    private void takePhotoWithBitmap(DBCustomersStatistics statisticsRecord) {
        // Runs on its own executor. A frame is extracted from the record's video file and handed
        // to the presenter with startTime, so the record photo comes from the recorded video.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = VideoFrameUtils.extractFrame(statisticsRecord.getVideoPath());
                mPresenter.takePhoto(mActivity, mTextureView, bitmap, mZoomView, mTextureView.getTransform(textureMatrix), startTime);
            }
        });
    }

    private void updateRepeatingRequest(boolean recorder) {
        if (cameraDevice == null) return;
        try {
            // Fps is set for both session types, but zoom is reapplied here only for recording. A
            // new preview builder gets zoom only when onFingerZoom runs again.
            setCaptureFps(previewRequestBuilder, recorder);
            if (recorder) {
                zoomHelper.applyZoom(previewRequestBuilder, zoomLevel);
            }
            captureSession.setRepeatingRequest(previewRequestBuilder.build(), null, backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    // 录制时 10 帧，预览时 25 帧
    private void setCaptureFps(CaptureRequest.Builder builder, boolean recorder) {
        builder.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO);
        if (recorder) {
            // The fixed 10-10 range keeps auto-exposure at exactly 10 fps, the rate
            // prepareMediaRecorder gives the encoder.
            builder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, new Range<>(10, 10));
        } else {
            builder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, new Range<>(25, 25));
        }
    }

    private void scheduleZoomReset() {
        // Any earlier pending collapse is removed first, so the 3 s delay counts from the last
        // interaction.
        ThreadUtils.getInstance().removeCallbacks(hideZoomRunnable);
        ThreadUtils.getInstance().postDelayed(hideZoomRunnable, 3000L);
    }

    /**
     * Sums the per-line counts into personCount; for example, [3, 5, 2] gives 10. A null array
     * leaves personCount as it was.
     */
    private synchronized void computeLineFlowTotal() {
        if (lineFlowCounts == null) return;
        int total = 0;
        for (int i = 0; i < lineFlowCounts.length; i++) {
            total += lineFlowCounts[i];
        }
        personCount = total;
    }

    private final Runnable hideZoomRunnable = new Runnable() {
        @Override
        public void run() {
            if (mCurEnlargeZoomTxt != null) {
                // Restores the badge to the current zoom, for example 2.5x, with its background,
                // and collapses the slider over 100 ms.
                mCurEnlargeZoomTxt.setText(zoomLevel + "x");
                mCurEnlargeZoomTxt.setBackgroundResource(R.drawable.bg_zoom_level);
            }
            ViewAnimUtils.collapseViewWithDuration(mSeekBarEnlargeLayout, 100L);
        }
    };

    /**
     * Only logged-in runs get periodic saves. The timer ticks every second on its own thread and
     * acts when the wall clock shows a minute divisible by 5 at second 0, for example 10:35:00. It
     * stops itself if the user logs out.
     */
    private void startStatisticsTimer() {

        cancelStatisticsTimer();
        if (!AccountManager2.getInstance().isLogin()) return;
        if (statisticsTimer == null) {
            statisticsTimer = new Timer();
            statisticsTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (!AccountManager2.getInstance().isLogin()) {
                        cancelStatisticsTimer();
                        return;
                    }
                    Calendar calendar = Calendar.getInstance();
                    int minute = calendar.get(Calendar.MINUTE);
                    int second = calendar.get(Calendar.SECOND);
                    LogUtils.logDebug("xxxxx", "min-->" + minute + "--second-->" + second);
                    if (minute % 5 == 0 && second == 0) {
                        endTime = System.currentTimeMillis();
                        // endTime is set just before, so createStatisticsRecord inserts detail
                        // rows for the period. The baseline is updated afterwards, so the next
                        // period's increment starts from these counts.
                        DBCustomersStatistics statsRecord = createStatisticsRecord(false);
                        if (drawType == 2) {
                            previousCount = personCount;
                        } else {
                            recordLineFlowCounts();
                        }
                        if (AccountManager2.getInstance().isLogin()) {
                            RecordUploadService.startUpload(statsRecord.getRecordUuid());
                        }
                    }
                }
            }, 1000L, 1000L);
        }
    }

    /**
     * Copies the current per-line totals into lineLastCounts as the new baseline, keyed by index.
     */
    private void recordLineFlowCounts() {
        if (lineFlowCounts == null) {
            LogUtils.logDebug("TAG", "--lineFlowCounts is null---");
            return;
        }
        for (int i = 0; i < lineFlowCounts.length; i++)
            lineLastCounts.put(i, lineFlowCounts[i]);
    }

    private void createMediaRecorder() {
        mediaRecorder = new MediaRecorder();
    }

    /**
     * Shown for users who are not logged in or not on the platinum plan. A close tap matches the
     * tip by its tag text and saves that it was dismissed; the VIP tip's more link opens VIP
     * purchase or login.
     */
    private void showStatisticsTips() {
        ChartUtils.setViewsVisibility(View.VISIBLE, mMarqueeLayout);
        ChartUtils.setViewsVisibility(View.GONE, mStatisingWebTipLayout);
        List<Announce> data = new ArrayList<>();
        if (mPresenter.isShowRealCameraStartStatisticsTips()) {
            data.add(new Announce(getString(R.string.tips_click_start_statistics)));
        }
        if (mPresenter.isShowRealCameraOpenVIPTips()) {
            data.add(new Announce(getString(R.string.camera_tips_notvip_openvip)));
        }
        mMarqueeTextView.setAnnounces(data, new MarqueeTextView.MarqueeTextViewClickListener() {
            @Override
            public void onCloseClick(View v, int position) {
                mMarqueeTextView.removeFlipperView(v);
                if (TextUtils.equals(mActivity.getString(R.string.tips_click_start_statistics), (String) v.getTag())) {
                    mPresenter.setShowRealCameraStartStatisticsTips(false);
                } else {
                    mPresenter.setShowRealCameraOpenVIPTips(false);
                }
            }

            @Override
            public void onMoreClick(View v, int position) {
                if (TextUtils.equals(mActivity.getString(R.string.camera_tips_notvip_openvip), (String) v.getTag())) {
                    if (AccountManager2.getInstance().isLogin()) {
                        OpenVipActivity.start(CameraActivity.this.mActivity);
                    } else {
                        LoginActivity.start(mActivity, "key_statistics_notvip_to_login");
                    }
                }
            }
        });
    }

    /**
     * A stored height is reused. Otherwise it is measured once after layout: the frame's height
     * minus 8 dp, scaled by CropZoomView.baseHeight over screen height. It is saved and passed to
     * the engine with a fixed minimum of 200.
     */
    private void setupPersonMaxHeight(int height) {
        int maxHeight = mPresenter.getPersonMaxHeight();
        if (maxHeight > 0) {
            aiController.setPersonHeightRange(200, maxHeight);
        } else {
            mPersonFrameImg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    // The listener removes itself, so the measurement runs only on the first
                    // layout pass.
                    mPersonFrameImg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int maxHeight = (int) ((mPersonFrameImg.getHeight() - DensityUtils.dp2px(CameraActivity.this.mActivity, 8.0F)) * (CropZoomView.baseHeight / height));
                    mPresenter.setPersonMaxHeight(maxHeight);
                    aiController.setPersonHeightRange(200, maxHeight);
                }
            });
        }
    }

    /**
     * Without the camera permission nothing happens. A missing back camera, missing stream map or
     * any exception shows a toast and finishes the activity.
     */
    private void openCamera(int width, int height) {
        if (!PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
            return;
        }
        try {
            CameraManager manager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
            String[] cameraIds = manager.getCameraIdList();
            if (cameraIds == null || cameraIds.length == 0) {
                Toast.makeText(mActivity, getString(R.string.No_camera_available), Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            String cameraId = null;
            CameraCharacteristics characteristics = null;
            // The first back-facing camera wins. The loop breaks on it, so characteristics
            // describes that camera when read below.
            for (String id : cameraIds) {
                characteristics = manager.getCameraCharacteristics(id);
                Integer lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (lensFacing == CameraCharacteristics.LENS_FACING_BACK) {
                    cameraId = id;
                    break;
                }
            }
            if (cameraId == null) {
                Toast.makeText(mActivity, getString(R.string.No_camera_available), Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (map == null) {
                LogUtils.logDebug(TAG, "Cannot get available preview/video sizes");
                Toast.makeText(mActivity, "Cannot get available preview/video sizes", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            Float f = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
            // Cameras that report no zoom or a value under 1 are treated as 1x. The slider shows
            // at most 4x and its maximum is ((int) shownZoom - 1) * 10. For example, 8x gives 4.0x
            // and 30 steps; 2.5x shows 2.5x but allows 10 steps, up to 2.0x.
            if (f == null || f < 1f) {
                f = 1f;
            }
            // 界面上最多显示 4 倍
            float shownZoom = Math.min(f, 4);
            mSeenbarEnlageZoom.setText(shownZoom + "x");
            mSeekBar.setMax(((int) shownZoom - 1) * 10);
            mSeekBar.setProgress(0);
            zoomHelper = new ZoomHelper(characteristics, f);
            sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            previewSize = new Size(1280, 720);
            configureTransform(width, height);
            // Two YUV buffers at preview size; the listener runs on backgroundHandler, so
            // startBackgroundThread must have run first, as it does in onResume.
            photoReader = ImageReader.newInstance(previewSize.getWidth(), previewSize.getHeight(), ImageFormat.YUV_420_888, 2);
            photoReader.setOnImageAvailableListener(photoImageListener, backgroundHandler);
            if (statisticsBean.isRecordingVideo()) {
                initRecordImageReader();
            }
            // CameraManager开启相机
            manager.openCamera(cameraId, cameraStateCallback, null);
        } catch (Exception e) {
            Toast.makeText(mActivity, getString(R.string.No_camera_available), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * The reader is created once and kept for later recordings; the listener is set again on each
     * call because backgroundHandler is recreated after every stop.
     */
    private void initRecordImageReader() {
        if (recordReader == null) {
            recordReader = ImageReader.newInstance(previewSize.getWidth(), previewSize.getHeight(), ImageFormat.YUV_420_888, 2);
        }
        recordReader.setOnImageAvailableListener(recordImageListener, backgroundHandler);
    }

    /**
     * Platinum members see only the start tip; closing it saves that choice, and the more link
     * does nothing.
     */
    private void showPlatinumTips() {
        ChartUtils.setViewsVisibility(View.VISIBLE, mMarqueeLayout);
        ChartUtils.setViewsVisibility(View.GONE, mStatisingWebTipLayout);
        List<Announce> data = new ArrayList<>();
        if (mPresenter.isShowRealCameraStartStatisticsTips()) {
            data.add(new Announce(getString(R.string.tips_click_start_statistics)));
        }
        mMarqueeTextView.setAnnounces(data, new MarqueeTextView.MarqueeTextViewClickListener() {
            @Override
            public void onCloseClick(View v, int position) {
                mMarqueeTextView.removeFlipperView(v);
                if (TextUtils.equals(mActivity.getString(R.string.tips_click_start_statistics), (String) v.getTag())) {
                    mPresenter.setShowRealCameraStartStatisticsTips(false);
                }
            }

            @Override
            public void onMoreClick(View v, int position) {

            }
        });
    }

    /**
     * During a run the pre-run marquee is hidden. The web tip appears unless dismissed before, and
     * closing it saves the dismissal.
     */
    private void showWebVipTips() {
        ChartUtils.setViewsVisibility(View.GONE, mMarqueeLayout);
        if (!mPresenter.isShowRealCameraWebVIPTips()) {
            ChartUtils.setViewsVisibility(View.GONE, mStatisingWebTipLayout);
        } else {
            ChartUtils.setViewsVisibility(View.VISIBLE, mStatisingWebTipLayout);
            List<Announce> data = new ArrayList<>();
            data.add(new Announce(getString(R.string.camera_tips_vip_look)));
            mtatisingWebTipText.setAnnounces(data, new MarqueeTextView.MarqueeTextViewClickListener() {
                @Override
                public void onCloseClick(View v, int position) {
                    mtatisingWebTipText.removeFlipperView(v);
                    if (TextUtils.equals(mActivity.getString(R.string.camera_tips_vip_look), (String) v.getTag())) {
                        mPresenter.setShowRealCameraWebVIPTips(false);
                    }
                }

                @Override
                public void onMoreClick(View v, int position) {

                }
            });
        }
    }

    private void startRecording() {
        // The tilt sensor is turned off while recording, and onResume does not turn it back on
        // while recording is true.
        unregisterSensor();
        LogUtils.logDebug(TAG, "开启录制------>");
        startRecordingSession();
        scheduleLowMemoryCheck();
    }

    /**
     * Refuses to launch while another statistics task is running; otherwise passes the bean under
     * the key initViews reads.
     */
    public static void start(Context context, StatisticsBean statistics) {
        if (VideoStatisticsManager.getInstance().isStatisticing) {
            ToastUtils.show(context.getString(R.string.has_task_statisticsing));
            return;
        }
        Intent it = new Intent();
        it.setClass(context, CameraActivity.class);
        it.putExtra("key_main_to_camera_statistics", statistics);
        context.startActivity(it);
    }

    private void showPersonGuide() {
        // Shown only on first use. The mask swallows taps, and the crop frame stays invisible
        // until guide_done. The panel margins follow the shadow margins, with 10 dp offsets, so
        // the guide lines up with the counting area.
        if (mPresenter.isFirstShowCameraPersonGuide()) {
            mMaskLayout.setVisibility(View.VISIBLE);
            mMaskLayout.setOnClickListener(null);
            ChartUtils.setViewsVisibility(View.INVISIBLE, mZoomView);
            if (shadowVerticalMargin > 0) {
                RelativeLayout.LayoutParams params;
                params = (RelativeLayout.LayoutParams) mMaskMaxPersonLayout.getLayoutParams();
                params.topMargin = shadowVerticalMargin - DensityUtils.dp2px(mActivity, 10.0F);
                params.bottomMargin = shadowVerticalMargin - DensityUtils.dp2px(mActivity, 10.0F);

                params = (RelativeLayout.LayoutParams) mMaskMinPersonLayout.getLayoutParams();
                params.bottomMargin = shadowVerticalMargin - DensityUtils.dp2px(mActivity, 10.0F);

                params = (RelativeLayout.LayoutParams) mMaskStatiaticsFrame.getLayoutParams();
                params.bottomMargin = shadowVerticalMargin;
                params.topMargin = shadowVerticalMargin;
                params.rightMargin = shadowHorizontalMargin + DensityUtils.dp2px(mActivity, 74.0F);
                params.leftMargin = shadowHorizontalMargin;

                params = (RelativeLayout.LayoutParams) mAreaTipsImg.getLayoutParams();
                params.bottomMargin = -shadowVerticalMargin;
                params.leftMargin = shadowHorizontalMargin;

                params = (RelativeLayout.LayoutParams) mAreaHandImg.getLayoutParams();
                params.topMargin = -shadowVerticalMargin;
            }
        } else {
            ChartUtils.setViewsVisibility(View.GONE, mMaskLayout);
        }
    }

    // 按预览区域宽高计算四周阴影的尺寸，并同步到取景框和线段控件
    private void layoutShadowViews(int height) {
        // Width is the screen width minus 74 dp. For example, a 2340 px screen at density 3 gives
        // 2118 px, a 232 px side margin and, with 1080 px height, a 108 px top margin. That yields
        // the crop rect (232, 108, 1886, 972), which the line group shares.
        int width = DensityUtils.getScreenWidth(mActivity) - DensityUtils.dp2px(mActivity, 74.0F);
        shadowHorizontalMargin = (int) (width * 0.11);
        shadowVerticalMargin = (int) (height * 0.1);
        LogUtils.logDebug(TAG, "mVideoLayout.getWidth()--->" + width + "---mVideoLayout.getHeight()--->" + height);
        mLeftShadowView.getLayoutParams().width = shadowHorizontalMargin;
        mRightShadowView.getLayoutParams().width = shadowHorizontalMargin;
        RelativeLayout.LayoutParams params;
        params = (RelativeLayout.LayoutParams) mPersonFrameImg.getLayoutParams();
        params.topMargin = shadowVerticalMargin;
        params.bottomMargin = shadowVerticalMargin;

        params = (RelativeLayout.LayoutParams) mTopShadowView.getLayoutParams();
        params.height = shadowVerticalMargin;
        params.leftMargin = shadowHorizontalMargin;
        params.rightMargin = shadowHorizontalMargin;

        params = (RelativeLayout.LayoutParams) mBottomShadowView.getLayoutParams();
        params.height = shadowVerticalMargin;
        params.leftMargin = shadowHorizontalMargin;
        params.rightMargin = shadowHorizontalMargin;

        mZoomView.setLeftRightPadding(shadowHorizontalMargin);
        mZoomView.setRightPadding(shadowHorizontalMargin);
        mZoomView.setTopBottomPadding(shadowVerticalMargin);
        mZoomView.updatePadding();
        lineGroup.setLinePadding(shadowHorizontalMargin, shadowVerticalMargin, shadowHorizontalMargin, shadowVerticalMargin);
        mZoomView.setCropRect((int) mZoomView.getLeftRightPadding(), (int) mZoomView.getTopBottomPadding(),
                width - shadowHorizontalMargin, height - shadowVerticalMargin);
    }

    /**
     * Called from the UI thread, the statistics timer thread and photo executors, so it locks on
     * the activity. The first call, with endTime 0, sets endTime to startTime and writes no detail
     * rows. Later calls add detail rows for the period since the last save. Each call fills the
     * whole record again and inserts it under the same UUID.
     */
    private DBCustomersStatistics createStatisticsRecord(boolean isEnd) {
        synchronized (this) {
            if (statisticsRecord == null) {
                statisticsRecord = new DBCustomersStatistics();
                statisticsRecord.setRecordUuid(UUID.randomUUID().toString());
            }
            if (endTime == 0) {
                endTime = startTime;
            } else {
                if (drawType == 2) {
                    insertDetailDatabase(isEnd);
                } else {
                    insertDetailDatabaseByLine(lineNames, linePositions, lineFlowCounts, isEnd);
                }
            }
            statisticsRecord.setDrawType(drawType);
            statisticsRecord.setLocation(statisticsBean.getAddressName());
            statisticsRecord.setLocationProvince(statisticsBean.getProvince());
            statisticsRecord.setLocationCity(statisticsBean.getCity());
            statisticsRecord.setStartTime(startTime);
            statisticsRecord.setFinishTime(endTime);
            statisticsRecord.setModifyTime(endTime);
            statisticsRecord.setTaskTime(startTime);
            statisticsRecord.setDuration(endTime - startTime);
            statisticsRecord.setLocationCoordinate(statisticsBean.getLocationLongitude() + "," + statisticsBean.getLocationLatitude());
            statisticsRecord.setPoiCoordinate(statisticsBean.getPoiLongitude() + "," + statisticsBean.getPoiLatitude());
            statisticsRecord.setMemo(statisticsBean.getMemo());
            // The date text is the formatted start date followed by its weekday in parentheses.
            String date = DateUtils.formatDate(this.startTime);
            statisticsRecord.setDate(date + " (" + DateUtils.getWeek(date) + ")");
            // Photo paths are derived from the start and end stamps, matching the stamps passed to
            // takePhotoAsync.
            File img = MediaFileUtil.getImageFile(mActivity, String.valueOf(startTime));
            statisticsRecord.setPhotoPath(img.getAbsolutePath());
            statisticsRecord.setEndPhotoPath(MediaFileUtil.getImageFile(mActivity, String.valueOf(endTime)).getAbsolutePath());
            // The video path is set only while recording or after a low-memory stop; once a run
            // ends normally, recording is false.
            if (statisticsBean.isRecordingVideo() && (recording || lowMemory)) {
                statisticsRecord.setVideoPath(MediaFileUtil.getVideoPath(mActivity, String.valueOf(startTime)));
            }
            statisticsRecord.setAmount(personCount);
            AccountManager2 accountManager2 = AccountManager2.getInstance();
            statisticsRecord.setUserUuid(accountManager2.getUserUuid());
            statisticsRecord.setPhone(accountManager2.getUser().getName());
            statisticsRecord.setDevImei(AppInfoUtils.getImei(mActivity));
            statisticsRecord.setDevOaid(DeviceIdHolder.getInstance().getOaid());
            statisticsRecord.setDevType(AppInfoUtils.getDeviceType());
            statisticsRecord.setDevSpecification("zoommax=" + zoomHelper.getMaxZoom());
            if (drawType == 2) {
                // In area mode the view position stores corners 0 and 2 as "x,y|x,y".
                int[][] points = mZoomView.getPointArray();
                if (points.length > 0) {
                    statisticsRecord.setViewPosition(points[0][0] + "," + points[0][1] + "|" + points[2][0] + "," + points[2][1]);
                }
            } else {
                statisticsRecord.setLineColor(lineColor);
                statisticsRecord.setLineCoordinate(lineCoordinate);
                statisticsRecord.setLineName(lineName);
            }
            // New or updated records are saved with state 1, sync state 0 and task status 0; the
            // upload service then picks them up by UUID.
            statisticsRecord.setState(1);
            statisticsRecord.setSyncState(0);
            statisticsRecord.setTaskStatus(0);
            statisticsRecord.setCameraType(1);
            DBManager.getInstance().insertStatistics(statisticsRecord);
            return statisticsRecord;
        }
    }

    private synchronized void insertDetailDatabase(boolean isEnd) {
        DBCustomerDetail detailData = new DBCustomerDetail();
        // The increment since the last save; for example, a count of 42 with a baseline of 30
        // stores 12.
        detailData.setAmount(personCount - previousCount);
        detailData.setCategory("c5min");
        detailData.setDetailUuid(UUID.randomUUID().toString());
        detailData.setHappenStamp(DateUtils.getHappenStamp(isEnd));
        detailData.setRecordUuid(statisticsRecord.getRecordUuid());
        detailData.setSyncState(0);
        DBManager.getInstance().insertDetails(detailData);
    }

    private synchronized void insertDetailDatabaseByLine(String[] lineNames, String[] linePositions, int[] lineFlowCounts, boolean isEnd) {
        if (lineNames == null || linePositions == null || lineFlowCounts == null) {
            LogUtils.logDebug("TAG", "----insertDetailDatabaseByLine----");
            return;
        }
        for (int i = 0; i < lineNames.length; i++) {
            int amount = lineFlowCounts[i];
            DBCustomerDetail detailData = new DBCustomerDetail();
            Integer lineLastCount = lineLastCounts.get(i);
            if (lineLastCount == null) {
                lineLastCount = 0;
            }
            detailData.setAmount(amount - lineLastCount);
            detailData.setCategory("c5min");
            detailData.setDetailUuid(UUID.randomUUID().toString());
            detailData.setHappenStamp(DateUtils.getHappenStamp(isEnd));
            detailData.setLineProperty("color=" + lineNames[i]);
            detailData.setPosition(linePositions[i]);
            detailData.setRecordUuid(statisticsRecord.getRecordUuid());
            detailData.setSyncState(0);
            DBManager.getInstance().insertDetails(detailData);
        }
    }

    private GridChangeDetector flowChecker;

    private void startAiWaitTimer() {
        aiWaitTimer = new RxTimer();
        // Checks every 500 ms and cancels itself once the engine is ready.
        aiWaitTimer.interval(500L, new RxTimer.RxAction() {
            @Override
            public void action(long number) {
                if (aiController.isInitialized()) {
                    LogUtils.logDebug(TAG, "rxTimerAI---number-->" + number);
                    aiWaitTimer.cancel();
                    onPreviewReady();
                }
            }
        });
    }

    /**
     * Hides the loader, shows the crop frame unless the guide is pending, resets the engine and
     * lets the frame move. If a scheduled start is shown, the start circle is armed with the time
     * left.
     */
    private void onPreviewReady() {
        previewReady = true;
        ChartUtils.setViewsVisibility(View.GONE, mLoadingLayout);
        if (!mPresenter.isFirstShowCameraPersonGuide()) ChartUtils.setViewsVisibility(View.VISIBLE, mZoomView);
        aiController.reset();
        if (mZoomView != null) mZoomView.setMove(true);
        if (mCountDownStartLayout.getVisibility() == View.VISIBLE) {
            updateStartCountdown((int) DateUtils.timeUntil(statisticsBean.getTimingStartTime()));
        }
    }

    private void checkVipTips() {
        AccountManager2 accountManager2 = AccountManager2.getInstance();
        if (!accountManager2.isLogin()) {
            showStatisticsTips();
        } else {
            // Logged-in users on the PLAN_PLATINUM level get the shorter tip list.
            String planlevel = accountManager2.getUser().getMembership().getPlanLevel();
            if (TextUtils.equals(planlevel, "PLAN_PLATINUM")) {
                showPlatinumTips();
            } else {
                showStatisticsTips();
            }
        }
    }

    private void submitLineText(View view) {
        if (lineGroup != null) {
            String editDetail = editText.getText().toString();
            // Empty text is rejected with a toast, and the editor stays open.
            if (TextUtils.isEmpty(editDetail)) {
                ToastUtils.show(getString(R.string.empty_detail_info_tip));
                return;
            }
            lineGroup.setLineDetailText(editDetail);
            KeyboardUtil.hideKeyboard(editText);
            ChartUtils.setViewsVisibility(View.GONE, editLayout);
        }
    }

    private void clearEditText(View view) {
        editText.setText("");
    }

    private void showPermissionDialog() {
        View layout = LayoutInflater.from(mActivity).inflate(R.layout.dialog_permission, null);
        layout.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.dismissAlertDialog(permissionDialog);
                finish();
            }
        });
        layout.findViewById(R.id.tv_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onResume closes this dialog only if the permission was granted in settings;
                // otherwise it stays up.
                openSettingsPending = true;
                AppSettingsOpener.openAppSettings(mActivity);
            }
        });
        permissionDialog = DialogUtils.showCenterDialog(mActivity, layout);
        DialogUtils.showAlertDialog(mActivity, permissionDialog);
    }

    private void showBackDialog(boolean lowFps) {
        View layout = LayoutInflater.from(mActivity).inflate(R.layout.dialog_camera_back, null);
        TextView msgTv = layout.findViewById(R.id.tv_dialog_message);
        if (lowFps) {
            msgTv.setText(R.string.dialog_low_fps_lower);
        } else {
            msgTv.setText(R.string.tips_low_property);
        }
        // A local dialog with no field: nothing else dismisses it if the activity is destroyed
        // while it is open.
        AlertDialog dialog = DialogUtils.showCenterDialog(mActivity, layout);
        layout.findViewById(R.id.tv_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.dismissAlertDialog(dialog);
            }
        });
        dialog.show();
    }

    private void showConfirmEndDialog() {
        View layout = LayoutInflater.from(mActivity).inflate(R.layout.dialog_confirm_end_statistics, null);
        ((TextView) layout.findViewById(R.id.tv_dialog_content))
                .setText(String.format(getString(R.string.confirm_end_timed_statistics), statisticsBean.getTimingDuration()));
        layout.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.dismissAlertDialog(confirmEndDialog);
            }
        });
        layout.findViewById(R.id.tv_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.dismissAlertDialog(confirmEndDialog);
                stopStatistics();
            }
        });
        confirmEndDialog = DialogUtils.showCenterDialog(mActivity, layout);
        DialogUtils.showAlertDialog(mActivity, confirmEndDialog);
    }

    /**
     * Setters follow the MediaRecorder order: source, then format, then file and encoding
     * settings, then encoder, then prepare. The 10 fps rate matches the capture range, and the bit
     * rate is 1 048 576 bps. Sensors other than 90 or 270 get no orientation hint.
     */
    private void prepareMediaRecorder() throws IOException {
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        videoPath = MediaFileUtil.getVideoPath(mActivity, String.valueOf(startTime));
        mediaRecorder.setOutputFile(videoPath);
        mediaRecorder.setVideoEncodingBitRate(1024 * 1024);
        mediaRecorder.setVideoFrameRate(10);
        mediaRecorder.setVideoSize(previewSize.getWidth(), previewSize.getHeight());
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        switch (sensorOrientation) {
            case 90:
                mediaRecorder.setOrientationHint(ORIENTATION_90_MAP.get(rotation));
                break;
            case 270:
                mediaRecorder.setOrientationHint(ORIENTATION_270_MAP.get(rotation));
                break;
        }
        mediaRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
            @Override
            public void onError(MediaRecorder mr, int what, int extra) {
                LogUtils.logDebug(TAG, "MediaRecorder.OnErrorListener---what-->" + what + "----extra--->" + extra);
            }
        });
        mediaRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
            @Override
            public void onInfo(MediaRecorder mr, int what, int extra) {
                LogUtils.logDebug(TAG, "MediaRecorder.OnInfoListener---what-->" + what + "----extra--->" + extra);
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                    LogUtils.logDebug(TAG, "已经达到最长录制时间");
                }
            }
        });
        mediaRecorder.prepare();
    }

    private void startBackgroundThread() {
        // Camera frames, session callbacks and repeating requests all run on this one thread.
        backgroundThread = new HandlerThread("CameraBackground");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    private ImageReader photoReader;
    private ImageReader recordReader;
    private boolean photoPending = false;
    /**
     * Serialises processImage between the preview and record readers, whose listeners both run on
     * the camera thread.
     */
    private ReentrantLock imageLock = new ReentrantLock();
    /**
     * Set by the reader listeners on the camera thread and read on the UI thread in
     * startStatistics and stopStatistics; cleared whenever a session is rebuilt.
     */
    private boolean frameReceived;

    private final ImageReader.OnImageAvailableListener photoImageListener = new ImageReader.OnImageAvailableListener() {

        @Override
        public void onImageAvailable(ImageReader reader) {
            try {
                // With only two buffers, every acquired image must be closed, or the reader stops
                // delivering frames.
                Image image = reader.acquireNextImage();
                if (image == null) return;
                if (!frameReceived)
                    frameReceived = true;
                // Only YUV_420_888 frames reach the engine; any image acquired here is closed
                // afterwards.
                if (ImageFormat.YUV_420_888 == image.getFormat()) {
                    imageLock.lock();
                    aiController.processImage(image);
                    imageLock.unlock();
                }
                image.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Same handling as the preview reader, for frames taken during a recording session.
     */
    private final ImageReader.OnImageAvailableListener recordImageListener = new ImageReader.OnImageAvailableListener() {
        @Override
        public void onImageAvailable(ImageReader reader) {
            try {
                Image image = reader.acquireNextImage();
                if (image == null) return;
                if (!frameReceived)
                    frameReceived = true;
                if (ImageFormat.YUV_420_888 == image.getFormat()) {
                    imageLock.lock();
                    aiController.processImage(image);
                    imageLock.unlock();
                }
                image.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Forwards engine results to the activity. onFlow drops the person track data, and fps
     * readings become handler messages.
     */
    private final IStatusCallBack statusCallback = new IStatusCallBack() {

        @Override
        public void onPersonFound(int count, int id, long timestamp, int alpha, int bx, int by, int sum, long sumFrameCount, int hcnt, int sumCnt, int trackCnt, int sumTrackCnt) {

            CameraActivity.this.onPersonFound(count, id, timestamp, alpha, bx, by, sum, sumFrameCount, hcnt, sumCnt, trackCnt, sumTrackCnt);
        }

        @Override
        public void onPersonInArea(int count) {
            CameraActivity.this.onPersonInArea(count);
        }

        @Override
        public void onFlow(int[][] flowData, int[][] personTrackData) {
            CameraActivity.this.onFlow(flowData);
        }

        @Override
        public void onAIFPS(float fps, int width, int height, int type) {

            if (messageHandler == null) return;
            LogUtils.logDebug(TAG, "onAIFPS----fps-->" + fps);
            if (skipFirstFps) {
                skipFirstFps = false;
                return;
            }
            // Thresholds: 2 or lower sends code 2 (low), above 2 up to 4 sends code 3 (normal icon
            // shown), and above 4 sends code 4 to hide the badge; for example, 3.5 fps sends 3.
            if (fps <= 2) {
                messageHandler.obtainMessage(2).sendToTarget();
            } else if (fps > 2 && fps <= 4) {
                messageHandler.obtainMessage(3).sendToTarget();
            } else {
                messageHandler.obtainMessage(4).sendToTarget();
            }

        }
    };

    /**
     * A plain preview session: the texture plus photoReader, which feeds the engine, at 25 fps. No
     * zoom is set in this path.
     */
    private void startPreviewSession() {
        if (cameraDevice == null || !mTextureView.isAvailable() || previewSize == null) {
            return;
        }
        try {
            frameReceived = false;
            closeCaptureSession();
            SurfaceTexture texture = mTextureView.getSurfaceTexture();
            texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
            previewRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            List<Surface> surfaces = new ArrayList<>();
            Surface previewSurface = new Surface(texture);
            surfaces.add(previewSurface);
            previewRequestBuilder.addTarget(previewSurface);
            Surface photoReaderSurface = photoReader.getSurface();
            surfaces.add(photoReaderSurface);
            previewRequestBuilder.addTarget(photoReaderSurface);
            cameraDevice.createCaptureSession(surfaces, new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(@NonNull CameraCaptureSession session) {
                    captureSession = session;
                    updateRepeatingRequest(false);
                }
                @Override
                public void onConfigureFailed(@NonNull CameraCaptureSession cameraCaptureSession) {
                }
            }, backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    private final CameraDevice.StateCallback cameraStateCallback = new CameraDevice.StateCallback() {

        // The device is kept for later session rebuilds, and a preview starts at once.
        @Override
        public void onOpened(@NonNull CameraDevice camera) {
            LogUtils.logDebug(TAG, "cameraDevice  onOpened");
            cameraDevice = camera;
            startPreviewSession();
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice camera) {
            camera.close();
            cameraDevice = null;
        }

        @Override
        public void onError(@NonNull CameraDevice cameraDevice, int i) {
            cameraDevice.close();
            CameraActivity.this.cameraDevice = null;
            finish();
        }
    };

    private void showStatisticsResultDialog(boolean isLogin) {
        // The confirm dialog is closed first, since the run can end from the countdown while it is
        // showing.
        DialogUtils.dismissAlertDialog(confirmEndDialog);
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_statistics_result, null);
        TextView resultText = (TextView) contentView.findViewById(R.id.login_immediately);
        // The final count is shown with thousands grouping, so 12345 appears as 12,345 if
        // formatThousands follows the usual grouping rule.
        resultText.setText(NumberFormatUtils.formatThousands(personCount));
        ((TextView) contentView.findViewById(R.id.location)).setText(statisticsBean.getAddressName());
        ((TextView) contentView.findViewById(R.id.begin_time)).setText(String.format(getString(R.string.text_start_time), DateUtils.formatTime(startTime)));
        ((TextView) contentView.findViewById(R.id.finish_time)).setText(String.format(getString(R.string.text_end_time), DateUtils.formatTime(endTime)));
        ((TextView) contentView.findViewById(R.id.memo)).setText(String.format(getString(R.string.text_memo), TextUtils.isEmpty(statisticsBean.getMemo()) ? "" : statisticsBean.getMemo()));
        setupLoginSpan((TextView) contentView.findViewById(R.id.tv_login_tip));
        LinearLayout vipLayout = contentView.findViewById(R.id.media_pLayer);
        TextView confirmTv = (TextView) contentView.findViewById(R.id.ok);
        if (isLogin) {
            ChartUtils.setViewsVisibility(View.GONE, vipLayout);
            confirmTv.setText(R.string.dialog_tips_end_go_record);
        } else {
            ChartUtils.setViewsVisibility(View.VISIBLE, vipLayout);
            confirmTv.setText(R.string.i_know);
        }
        statisticsEndDialog = DialogUtils.showCenterDialog(mActivity, contentView);
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged in: opens the records screen. Otherwise the local data stored between
                // startTime and endTime is deleted. In both cases the end event is posted and the
                // activity finishes.
                if (isLogin) {
                    DialogUtils.dismissAlertDialog(statisticsEndDialog);
                    StatisticalRecordsActivity.launch(mActivity);
                    EventBus.getDefault().post(new StatisticsEndEvent());
                } else {
                    EventBus.getDefault().post(new StatisticsEndEvent());
                    mPresenter.deleteLocalNoLoginData(startTime, endTime);
                }
                finish();
            }
        });
        statisticsEndDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back and search keys are consumed, so the dialog closes only through its button
                // or a LoginEvent.
                if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_SEARCH) {
                    return true;
                }
                return false;
            }
        });

        DialogUtils.showAlertDialog(mActivity, statisticsEndDialog);
    }

    private void setupLoginSpan(TextView view) {
        // A transparent highlight stops the link from flashing a coloured background when tapped.
        view.setHighlightColor(getColor(android.R.color.transparent));
        SpannableString spannableString = new SpannableString(view.getText());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                LoginActivity.start(CameraActivity.this.mActivity, "key_statistics_end_to_login");
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getColor(R.color.login_link_color));
                ds.clearShadowLayer();
                ds.setUnderlineText(false);
            }
        };
        // The clickable part is the trailing substring as long as string not_login_statistics_end_dialog_save. The view's
        // text must end with that text and be at least that long.
        int length = view.getText().toString().length();
        spannableString.setSpan(clickableSpan, length - getString(R.string.not_login_statistics_end_dialog_save).length(), length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spannableString);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onStop() {
        super.onStop();
        stoppedInBackground = true;
        // Stops a run that is still active and has no result dialog yet (statisticsEndDialog is
        // set only by showStatisticsResultDialog) and marks it as interrupted.
        if (statisticsRunning && !DialogUtils.isAlertDialogShowing(statisticsEndDialog) && statisticsEndDialog == null) {
            interruptedByStop = true;
            stopStatistics();
        }
        // 若相机已经打开释放相机
        if (captureSession != null) {
            closeCamera();
            stopBackgroundThread();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterSensor();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A run ended by onStop is reported once, and statisticsRunning is cleared so back works
        // again.
        if (stoppedInBackground && statisticsRunning && interruptedByStop) {
            ToastUtils.show(getString(R.string.statistics_stopped_in_background));
            statisticsRunning = false;
            interruptedByStop = false;
        }
        if (stoppedInBackground) {
            // After a return from the background, the first fps reading is skipped again.
            skipFirstFps = true;
            stoppedInBackground = false;
        }
        boolean hasCameraPermission = PermissionUtils.isGranted(Manifest.permission.CAMERA);
        if (openSettingsPending) {
            openSettingsPending = false;
            if (hasCameraPermission) DialogUtils.dismissAlertDialog(permissionDialog);
        }

        // The tilt sensor comes back on resume unless recording; onPause always turns it off.
        if (sensorManager != null && !recording)
            sensorManager.registerListener(this, rotationSensor, SensorManager.SENSOR_DELAY_NORMAL);

        // The camera reopens only with the permission and no live session: at once if the texture
        // exists, otherwise through textureListener.
        if (hasCameraPermission && null == captureSession) {
            startBackgroundThread();
            if (mTextureView.isAvailable()) {
                openCamera(mTextureView.getWidth(), mTextureView.getHeight());
            } else {
                mTextureView.setSurfaceTextureListener(textureListener);
            }
        }
    }
}
