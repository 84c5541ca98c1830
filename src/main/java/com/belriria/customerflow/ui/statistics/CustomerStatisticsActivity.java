/*
 * Collects the settings for a customer-flow counting session (address, duration, start time,
 * remarks and a video-recording switch) and launches the camera screen with them packed into a
 * StatisticsBean. Each setting is edited in a separate screen started for a result, and
 * onActivityResult copies the returned value into fields and views under request codes 102 to 105.
 * updateTimeViews derives the default duration and the visibility of the VIP-only labels from the
 * login state and plan level. It runs again whenever EventBus delivers a login or VIP activation
 * event. The activity registers with EventBus in initView and unregisters in onDestroy, and a
 * StatisticsEndEvent closes it.
 */
package com.belriria.customerflow.ui.statistics;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import user.UserManager;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.CustomerStatisticsPresenter;

import com.belriria.customerflow.R;
import com.belriria.customerflow.base.activity.BaseActivity;
import com.belriria.customerflow.contract.CustomerStatisticsContract;
import com.belriria.customerflow.model.bean.PositionRequestBean;
import com.belriria.customerflow.model.bean.StatisticsBean;
import com.belriria.customerflow.model.bean.TimeStatisticsBean;
import com.belriria.customerflow.model.bean.eventbus.ActivateVIPEvent;
import com.belriria.customerflow.model.bean.eventbus.LoginEvent;
import com.belriria.customerflow.model.bean.eventbus.StatisticsEndEvent;
import com.belriria.customerflow.ui.camera.CameraActivity;
import com.belriria.customerflow.ui.camera.CameraGuideActivity;
import com.belriria.customerflow.ui.login.LoginTransparentActivity;
import com.belriria.customerflow.ui.vip.OpenVipActivity;
import com.belriria.customerflow.util.DialogUtils;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.util.ChartUtils;
import com.belriria.customerflow.util.DateUtils;
import com.belriria.customerflow.util.StorageUtil;
import com.belriria.customerflow.util.StatusBarUtil;
import com.belriria.customerflow.util.StringUtil;
import com.belriria.customerflow.util.ToastUtils;

import java.util.concurrent.ExecutorService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Also listens to its own recording switch, which may stay on only for a logged-in user with
 * enough storage.
 */
public class CustomerStatisticsActivity extends BaseActivity<CustomerStatisticsPresenter>
        implements CustomerStatisticsContract.View, Switch.OnCheckedChangeListener {
    private static final String TAG = CustomerStatisticsActivity.class.getSimpleName();

    @BindView(R.id.main_content_layout)
    ViewGroup mMainContentLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.address)
    TextView mAddress;
    @BindView(R.id.duration)
    TextView mDuration;
    @BindView(R.id.start_time)
    TextView mStartTime;
    @BindView(R.id.remarks)
    TextView mRemarks;
    @BindView(R.id.switch_button)
    Switch mSwitch;
    @BindView(R.id.start_time_vip_exclusive)
    TextView mStartTimeVipExclusive;
    @BindView(R.id.statistics_duration_vip_exclusive)
    TextView mStatisticsDurationVipExclusive;
    @BindView(R.id.remain_store_time)
    TextView mRemainStoreTime;
    @BindView(R.id.record_video_switch_layout)
    LinearLayout mRecordVideoSwitchLayout;
    /**
     * Created on first use by showLoginDialog and reused on later calls.
     */
    private AlertDialog loginDialog;
    private AlertDialog confirmDialog;
    /**
     * Holds the duration in minutes, or 10000 as the platinum no-limit marker. updateTimeViews
     * resets it, and a result under request 103 replaces it.
     */
    private TimeStatisticsBean timeStatistics;
    private ExecutorService executorService;
    private String address;
    private String city;
    /**
     * Last address selection. On submit, its latitude and longitude go into the bean as the
     * point-of-interest coordinates.
     */
    private PositionRequestBean positionRequest;
    private String remarks;

    private AlertDialog vipDialog;
    private double latitude;
    private double longitude;

    private String cityName;
    private String provinceName;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CustomerStatisticsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_statistics;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setDarkStatusBar(this);
        titleText.setText(getString(R.string.statistics_text));
        mAddress.setText(R.string.address_please_input);
        // An empty tag marks that no address has been chosen yet. Submit checks this tag, not the
        // hint text shown in the view.
        mAddress.setTag("");
        mAddress.setTextColor(getColor(R.color.address_hint_color));
        timeStatistics = new TimeStatisticsBean();

        //判断设备是否支持录制切片
        Integer deviceCameraLevel = getDeviceCameraLevel();
        // Level 3 back cameras show the recording switch and storage hint. So does the -2 that
        // getDeviceCameraLevel returns when the query throws. The -1 case (no back camera) and
        // lower levels hide them.
        if (deviceCameraLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_3
                || deviceCameraLevel == -2) {
            //支持录制切片，可选是否录制
            ChartUtils.setViewsVisibility(View.VISIBLE, mRecordVideoSwitchLayout, mRemainStoreTime);
        } else {
            ChartUtils.setViewsVisibility(View.GONE, mRecordVideoSwitchLayout, mRemainStoreTime);
        }
        mSwitch.setOnCheckedChangeListener(this);
        updateTimeViews();
        EventBus.getDefault().register(this);
    }

    /**
     * Returns the hardware level of the first back-facing camera. It returns -1 when there is no
     * camera or none faces back, and -2 when the camera service throws.
     */
    private Integer getDeviceCameraLevel() {
        try {
            CameraManager manager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
            String[] cameraIds = manager.getCameraIdList();
            if (cameraIds == null || cameraIds.length == 0) {
                return -1;
            }
            CameraCharacteristics mCameraCharacteristics = null;
            for (String id : cameraIds) {
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
                if (characteristics.get(CameraCharacteristics.LENS_FACING)
                        == CameraCharacteristics.LENS_FACING_BACK) {
                    mCameraCharacteristics = characteristics;
                    break;
                }
            }
            if (mCameraCharacteristics == null) {
                return -1;
            }
            return mCameraCharacteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        } catch (Exception e) {
            LogUtils.logError(TAG, "getDeviceCameraLevel--->" + e.getMessage());
        }
        return -2;
    }

    /**
     * Sets one of three tiers, switching timing off in each case. Platinum members get the 10000
     * no-limit marker and hidden VIP labels, other logged-in users get 15 minutes, and guests get
     * 5 minutes. The visible VIP labels later gate the duration and start-time pickers.
     */
    private void updateTimeViews() {
        if (UserManager.getInstance().isLogin()) {
            //登录用户
            if (TextUtils.equals(UserManager.getInstance().getUser().getMembership().getPlanLevel(),
                    "PLAN_PLATINUM")) {
                //铂金用户
                ChartUtils.setViewsVisibility(View.GONE, mStartTimeVipExclusive, mStatisticsDurationVipExclusive);
                timeStatistics.setTime(10000);
                timeStatistics.setTiming(false);
                mDuration.setText(R.string.statistics_duration_nolimit);
            } else {
                ChartUtils.setViewsVisibility(View.VISIBLE, mStartTimeVipExclusive, mStatisticsDurationVipExclusive);
                timeStatistics.setTime(15);
                timeStatistics.setTiming(false);
                mDuration.setText(timeStatistics.getTime() + getString(R.string.real_minute));
            }
        } else {
            ChartUtils.setViewsVisibility(View.VISIBLE, mStartTimeVipExclusive, mStatisticsDurationVipExclusive);
            timeStatistics.setTime(5);
            timeStatistics.setTiming(false);
            mDuration.setText(timeStatistics.getTime() + getString(R.string.real_minute));
        }
        // The recommended cache size is split as seconds into minutes and remainder. So 125 shows
        // as 2 minutes 5 seconds, next to the free space in GB.
        int recommendedCacheSize = StorageUtil.getRecommendedCacheSize();
        int minute = recommendedCacheSize / 60;
        int second = recommendedCacheSize % 60;
        mRemainStoreTime.setText(String.format(getString(R.string.tips_remaining_store_time),
                StorageUtil.getAvailableGb(), minute, second));
    }

    /**
     * The dialog is inflated once, and later calls only show it again. Its login button tags the
     * login so that onMessageEvent(LoginEvent) can turn the switch on afterwards.
     */
    private void showLoginDialog() {
        if (loginDialog == null) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_tip, null);
            view.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.dismissAlertDialog(loginDialog);
                }
            });
            view.findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginTransparentActivity.startLogin(mActivity, "key_customer_statistics_setting_to_login");
                }
            });
            loginDialog = DialogUtils.showCenterDialog(mActivity, view);
        }
        DialogUtils.showAlertDialog(mActivity, loginDialog);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 and every non-OK result are ignored, leaving all current settings untouched.
        if (requestCode == 100 ||
                resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 102:
                if (data == null) {
                    return;
                }
                PositionRequestBean positionRequestBean =
                        (PositionRequestBean) data.getSerializableExtra("key_address_position_request");
                // Assigned before the null check, so a result without the extra clears the earlier
                // position.
                this.positionRequest = positionRequestBean;
                if (positionRequestBean == null) {
                    return;
                }
                address = positionRequestBean.getAddress();
                city = positionRequestBean.getCity();
                cityName = city;
                mAddress.setText(positionRequestBean.getName());
                // Setting the tag to the chosen name is what lets submit pass its address check.
                mAddress.setTag(positionRequestBean.getName());
                mAddress.setTextColor(getColor(R.color.address_text_color));
                break;
            case 103:
                if (data == null) {
                    return;
                }
                // Replaces the whole duration bean with the one edited in TimeStatisticsActivity.
                // The label then shows that bean's own duration text.
                timeStatistics =
                        (TimeStatisticsBean) data.getSerializableExtra("timeEndBean");
                mDuration.setText(timeStatistics.getDuration());
                break;
            case 104:
                if (data == null) {
                    return;
                }
                remarks = data.getStringExtra("edittext");
                // The full remark is kept for the bean and for reopening RemarksActivity. Only the
                // label is shortened to 10.
                mRemarks.setText(StringUtil.truncate(remarks,10));
                break;
            case 105:
                if (data == null) {
                    return;
                }
                mStartTime.setText(data.getStringExtra("start_time"));
                break;
        }
    }

    @OnClick({R.id.close, R.id.address_layout, R.id.duration_layout, R.id.submit, R.id.remarks_layout,
            R.id.start_time_layout})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.address_layout:
                //选择地址
                String addressText = "";
                Object tag = mAddress.getTag();
                if (tag != null) {
                    // Hands the current name to the address picker. It is empty before the first
                    // choice.
                    addressText = (String) tag;
                }
                AddressActivity.start(mActivity, 102,
                        addressText, 1);
                break;
            case R.id.remarks_layout:
                //备注
                RemarksActivity.start(mActivity, remarks, 104,
                        1);
                break;
            case R.id.duration_layout:
                //统计时长
                if (!UserManager.getInstance().isLogin()) {
                    //未登录
                    LoginTransparentActivity.startLogin(mActivity,
                            "key_real_statistics_to_login");
                    return;
                }
                //登录用户
                if (mStatisticsDurationVipExclusive.getVisibility() == View.VISIBLE) {
                    showVipDialog(getString(R.string.vip_exclusive_statistics_duration));
                    return;
                }
                TimeStatisticsActivity.start(mActivity, timeStatistics, 103);
                break;
            case R.id.start_time_layout:
                //开始时间
                if (!UserManager.getInstance().isLogin()) {
                    //未登录
                    LoginTransparentActivity.startLogin(mActivity,
                            "key_real_statistics_to_login");
                    return;
                }
                //登录用户
                if (mStartTimeVipExclusive.getVisibility() == View.VISIBLE) {
                    showVipDialog(getString(R.string.vip_exclusive_start_time));
                    return;
                }

                // The current label text is passed to the picker, and the chosen value returns
                // under request 105.
                TimeStartActivity.start(mActivity, mStartTime.getText().toString(),
                        105);
                break;
            case R.id.submit:
                //开始统计按钮
                String addressName = mAddress.getText().toString().trim();
                Object addressNameTag = mAddress.getTag();
                // The tag is set only by an address result, so it decides whether an address was
                // chosen. The displayed text alone could still be the hint.
                if (addressNameTag == null ||
                        TextUtils.isEmpty((String) addressNameTag)) {
                    //地址为空
                    ToastUtils.show(getString(R.string.statistics_setting_location_tips));
                    return;
                }
                StatisticsBean statisticsBean = new StatisticsBean();
                int time = timeStatistics.getTime();
                if (UserManager.getInstance().isLogin()) {
                    //是否是铂金用户
                    if (TextUtils.equals(UserManager.getInstance().getUser().getMembership().getPlanLevel(),
                            "PLAN_PLATINUM")) {
                        //铂金vip,统计时长是分钟数
                        if (time == 10000) {
                            timeStatistics.setTiming(false);
                        } else {
                            timeStatistics.setTiming(true);
                            time = time * 60;//分钟数*60 转秒数
                        }
                    }
                }
                statisticsBean.setTiming(timeStatistics.isTiming());
                //统计开始时间
                String startTime = mStartTime.getText().toString().trim();
                // The placeholder text means no scheduled start, which is sent as 0.
                if (TextUtils.equals(startTime, getString(R.string.statisticss_duration_hand))) {
                    statisticsBean.setTimingStartTime(0L);
                } else {
                    // The label holds hours and minutes as HH:mm, and each part loses a leading
                    // zero before parsing.
                    String[] split = startTime.split(":");
                    if(split[0].startsWith("0")){//两位数最高位为0
                        split[0] = split[0].substring(1);
                    }
                    if(split[1].startsWith("0")){//两位数最高位为0
                        split[1] = split[1].substring(1);
                    }
                    // For 08:30 this is today's start plus 8*3600000 + 30*60000 = 30600000 ms.
                    long startTimeStamp = DateUtils.getTodayStartTime()
                            + Integer.parseInt(split[0]) * 60 * 60 * 1000L
                            + Integer.parseInt(split[1]) * 60 * 1000L;
                    // A time already reached today moves to the same time tomorrow by adding
                    // 86400000 ms, so the start always lies in the future.
                    if(System.currentTimeMillis()>=startTimeStamp){//比当前时间早，开始时间加一天
                        startTimeStamp += 24*60*60*1000L;
                    }
                    LogUtils.logError(TAG,"startTimeStamp--->"+startTimeStamp);
                    statisticsBean.setTimingStartTime(startTimeStamp);
                }
                statisticsBean.setTimingDuration(time);
                statisticsBean.setAddressName(addressName);
                statisticsBean.setAddressDesc(address);
                statisticsBean.setCity(cityName);
                statisticsBean.setProvince(provinceName);
                LogUtils.logError(TAG,"city----"+cityName+"----province--->"+provinceName+
                        "----address-->"+addressName);
                statisticsBean.setLocationLatitude(latitude);
                statisticsBean.setLocationLongitude(longitude);
                if (positionRequest != null) {
                    statisticsBean.setPoiLatitude(positionRequest.getLatitude());
                    statisticsBean.setPoiLongitude(positionRequest.getLongitude());
                }
                statisticsBean.setMemo(remarks);
                statisticsBean.setRecordingVideo(mSwitch.isChecked());
                // While the data manager reports the guide as due, the guide screen opens instead
                // of the camera. Both receive the same bean.
                if (mDataManager.isFirstShowGuide()) {
                    CameraGuideActivity.start(mActivity, statisticsBean);
                } else {
                    CameraActivity.start(mActivity, statisticsBean);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected CustomerStatisticsPresenter createPresenter() {
        return new CustomerStatisticsPresenter();
    }

    @Override
    public void reload() {

    }

    /**
     * Only turning the switch on is checked. Resetting it to false calls this listener again with
     * isChecked false, and that call does nothing.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked){
            if (!UserManager.getInstance().isLogin()) {
                mSwitch.setChecked(false);
                showLoginDialog();
                return;
            }
            // A low-memory report from the presenter also turns the switch back off after a toast.
            if (mPresenter.isLowMemory()){
                //内存不足
                ToastUtils.show(getString(R.string.not_enough_storge_space_3G));
                mSwitch.setChecked(false);
                return;
            }

        }
    }

    /**
     * Builds a new dialog on every call. Its buy button closes the dialog and opens the VIP
     * purchase screen.
     */
    private void showVipDialog(String s) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_vip_tip, null);
        TextView message = (TextView) view.findViewById(R.id.message);
        message.setText(s);
        AlertDialog dialog = DialogUtils.showCenterDialogWithCancel(mActivity, view, true);
        view.findViewById(R.id.buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissAlertDialog(dialog);
                OpenVipActivity.start(mActivity);
            }
        });
        DialogUtils.showAlertDialog(mActivity,dialog);
    }

    @Override
    protected void onDestroy() {
        if (executorService != null) {
            executorService.shutdown();
        }
        // Dismisses any dialog still showing before the activity goes away.
        DialogUtils.dismissAlertDialog(loginDialog);
        DialogUtils.dismissAlertDialog(confirmDialog);
        DialogUtils.dismissAlertDialog(vipDialog);
        // Pairs with the EventBus.getDefault().register(this) call in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StatisticsEndEvent statisticsEndEvent) {
        LogUtils.logError(TAG, "onMessageEvent--->");
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent loginEvent) {
        // Only a login started from the switch's dialog turns the switch on. setChecked(true) runs
        // onCheckedChanged again with its own checks.
        if (TextUtils.equals(loginEvent.getTag(),
                "key_customer_statistics_setting_to_login")) {
            DialogUtils.dismissAlertDialog(loginDialog);
            if (mPresenter.isLowMemory()){
                //内存不足
                ToastUtils.show(getString(R.string.not_enough_storge_space_3G));
                mSwitch.setChecked(false);
                // This return skips the refresh below, so the duration views keep the values they
                // had before the login.
                return;
            }
            mSwitch.setChecked(true);
        }
        // Logins tagged from other screens also refresh the plan-dependent views.
        updateTimeViews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActivateVIPEvent activateVIPEvent) {
        // A plan change can hide the VIP labels and set the no-limit duration.
        updateTimeViews();
    }

}
