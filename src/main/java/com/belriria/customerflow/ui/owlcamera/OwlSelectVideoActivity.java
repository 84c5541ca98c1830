/*
 * Lets the user pick a day and a start and end time of recorded video on a camera reached over its
 * Wi-Fi, watch playback against a scrollable time axis, add an address and a memo, and then pass a
 * filled StatisticsBean to OwlOnlinePreviewActivity. The presenter searches, plays and seeks, and
 * it reports back through the View callbacks below. The isSyncing flag decides who leads: while it
 * is set, play-info callbacks scroll the axis; touching the axis clears it, and on release the
 * scroll offset becomes a play time that scrollSyncTask seeks to. Network-change events stop
 * playback and hold a dialog open until the camera's Wi-Fi returns. The tags on the start and end
 * time views hold the chosen full date-times, and export reads them.
 */
package com.belriria.customerflow.ui.owlcamera;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.belriria.customerflow.App;
import com.belriria.customerflow.R;
import com.belriria.customerflow.base.activity.BaseActivity;
import com.belriria.customerflow.contract.OwlSelectVideoContract;
import com.belriria.customerflow.manager.OwlCameraManager;
import com.belriria.customerflow.model.bean.PositionRequestBean;
import com.belriria.customerflow.model.bean.StatisticsBean;
import com.belriria.customerflow.model.bean.eventbus.NetStateChangeEvent;
import com.belriria.customerflow.ui.adapter.RecordTimeAxisAdapter;
import com.belriria.customerflow.ui.main.MainActivity;
import com.belriria.customerflow.ui.statistics.AddressActivity;
import com.belriria.customerflow.ui.statistics.RemarksActivity;
import com.belriria.customerflow.util.DialogUtils;
import com.belriria.customerflow.util.WifiNameUtils;
import com.belriria.customerflow.util.DateUtils;
import com.belriria.customerflow.util.DensityUtils;
import com.belriria.customerflow.util.StatusBarUtil;
import com.belriria.customerflow.util.StringUtil;
import com.belriria.customerflow.util.ToastUtils;
import com.belriria.customerflow.util.ThreadUtils;
import com.belriria.customerflow.util.ChartUtils;
import com.belriria.customerflow.util.TimePickerHelper;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.util.NetworkUtils;
import com.belriria.customerflow.util.StorageUtil;
import com.lib.sdk.bean.StringUtils;
import com.lib.sdk.struct.H264_DVR_FILE_DATA;
import com.utils.TimeUtils;
import com.xm.ui.widget.XMRecyclerView;

import dialog.CalendarDialogManager;

import listener.OnCalendarChangeListener;
import listener.OnTimeSelectListener;

import app.presenter.OwlSelectVideoPresenter;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OwlSelectVideoActivity extends BaseActivity<OwlSelectVideoPresenter> implements OwlSelectVideoContract.View {

    @BindView(R.id.main_title_text_view)
    TextView titleText;
    @BindView(R.id.right_image_view)
    ImageView mRightImg;

    @BindView(R.id.main_content_layout)
    ViewGroup mMainContentLayout;

    @BindView(R.id.owl_select_video_time_axis_layout)
    LinearLayout mTaskTimeLayout;
    /**
     * The tag holds the full "yyyy-MM-dd HH:mm" start and the text shows only the time; a null tag
     * means no start is chosen, and the end picker and export check for that.
     */
    @BindView(R.id.owl_select_video_starttime_value_text_view)
    TextView mStartTime;
    /**
     * Same scheme as mStartTime: a null tag means no end time is chosen, and it is reset whenever
     * the start or the day changes.
     */
    @BindView(R.id.owl_select_video_endtime_value_text_view)
    TextView mEndTime;
    @BindView(R.id.tv_select_position)
    TextView mAddress;
    @BindView(R.id.tv_suggestion)
    TextView mRemarks;
    @BindView(R.id.export_text_view)
    TextView mDownloadTV;
    /**
     * Shown only after a successful file search for the current range, so export treats its
     * visibility as proof that the size and record list are current.
     */
    @BindView(R.id.tv_expect_size)
    TextView mExpectSize;
    @BindView(R.id.owl_task_date_text_view)
    TextView mTaskTime;
    @BindView(R.id.video_main_layout)
    RelativeLayout mVideoMainLayout;

    @BindView(R.id.video_layout)
    FrameLayout mLayoutPlayWnd;
    @BindView(R.id.rlBanner)
    RelativeLayout rlBanner;

    /**
     * Measured in initViews and used with the presenter's show count and time unit to turn axis
     * scroll offsets into minutes; the adapter is built from the same width, so the two must
     * agree.
     */
    protected int screenWidth;
    protected int screenHeight;

    private static final String TAG = "OwlSelectVideoActivity";
    /**
     * A play-time string in the form TimeUtils.getNormalFormatCalender reads, saved when playback
     * stops so restorePlayPosition can seek back to it.
     */
    private String savedPlayTime;
    private AlertDialog netChangeDialog;
    private String cameraSerial;
    /**
     * Starts true so the player drives the axis until the user first touches it; the touch
     * listener clears it and scrollSyncTask sets it again.
     */
    private boolean isSyncing = true;
    /**
     * Used only as the monitor guarding isSyncing, which touch handling, the posted task and
     * player callbacks all read or write.
     */
    private byte[] syncLock = new byte[1];
    /**
     * The day whose recordings are loaded; the picked start and end times are combined with this
     * date before they are parsed.
     */
    private Calendar selectedDate = Calendar.getInstance();
    /**
     * The month shown in the calendar dialog; onSearchCalendarResultSuccess opens the dialog at
     * this month and paging replaces it.
     */
    private Calendar calendarMonth;
    private StatisticsBean statistics;

    private boolean isRecordSaved;
    private PositionRequestBean positionRequest;
    private String addressDesc;

    private double locationLatitude;
    private double locationLongitude;
    private String memo;
    private AlertDialog exitDialog;
    private String city;
    private String addressName;
    private String province;
    /**
     * Set only when export opens the preview, so onRestart seeks back just after returning from
     * that screen.
     */
    private boolean needRestoreOnRestart = false;
    private XMRecyclerView timeAxisView;
    /**
     * Horizontal manager used both to read the first visible item when the user scrolls and to
     * place the axis from a play time.
     */
    private LinearLayoutManager timeAxisLayoutManager;
    private RecordTimeAxisAdapter timeAxisAdapter;
    // Scrolls the time axis to the current play time and seeks the player there
    private final Runnable scrollSyncTask = new Runnable() {
        @Override
        public void run() {
            showWaitDialog();
            // Total play seconds, for example minute 125 and second 30 give 7530.
            int p = mPresenter.getPlayTimeByMinute() * 60 + mPresenter.getPlayTimeBySecond();
            // Folds any second count of 60 or more into minutes here, so 7530 leaves 30 seconds
            // and the minutes come from p / 60 below.
            mPresenter.setPlayTimeBySecond(p % 60); //秒算进时间单位中
            int minuteTotal = p / 60;
            // Each axis item covers getTimeUnit minutes, so with a unit of 10, minute 125 falls in
            // item 12.
            int position = minuteTotal / mPresenter.getTimeUnit();
            float offsetMinute = (minuteTotal % mPresenter.getTimeUnit() + (float) mPresenter.getPlayTimeBySecond() / 60);
            // The minute offset inside the item is scaled to the item width, screenWidth /
            // showCount, which is an integer division done first; with width 1080, show count 6
            // and unit 10: 180 * 5.5 / 10 = 99.
            int offsetDp = (int) ((screenWidth / mPresenter.getShowCount()) * offsetMinute / mPresenter.getTimeUnit());
            // A negative offset pulls item 12 left by 99, so the play moment sits at the list's
            // start edge, the same reference syncPlayTimeFromScroll reads back.
            timeAxisLayoutManager.scrollToPositionWithOffset(position, -offsetDp);
            // The flag is set again before seeking so the play-info callbacks after the seek move
            // the axis once more.
            setSyncing(true);
            mPresenter.seekToTime(p);
        }
    };

    /**
     * Removing first keeps at most one pending run, so repeated calls restart the delay instead of
     * stacking seeks; force gives the longer one-second wait used after a touch ends.
     */
    private void scheduleScrollSync(boolean force) {
        ThreadUtils.getInstance().removeCallbacks(scrollSyncTask);
        long delay = force ? 1000L : 50;
        ThreadUtils.getInstance().postDelayed(scrollSyncTask, delay);
    }

    /**
     * Reverse of scrollSyncTask: reads the axis scroll and stores it in the presenter as minutes
     * and seconds, but only while the user, not the player, leads.
     */
    private void syncPlayTimeFromScroll() {
        if (isSyncing()) return;
        int firstVisibleItemPosition = timeAxisLayoutManager.findFirstVisibleItemPosition();
        // Needs at least one laid-out child; its negative left edge is how far the first visible
        // item has scrolled off screen.
        View item0 = timeAxisView.getChildAt(0);
        int marginLeft = item0.getLeft() * (-1);
        // Pixels scrolled into the item become seconds: with width 1080, show count 6 and unit 10,
        // 90 pixels give 90 * 60 * 6 * 10 / 1080 = 300 seconds, half of the ten-minute item.
        int p = marginLeft * 60 * mPresenter.getShowCount() * mPresenter.getTimeUnit() / screenWidth;
        // With item 12 first visible, the minute is 12 * 10 + 300 / 60 = 125 and the second 300 %
        // 60 = 0.
        mPresenter.setPlayTimeByMinute(firstVisibleItemPosition * mPresenter.getTimeUnit() + p / 60);
        mPresenter.setPlayTimeBySecond(p % 60);
    }

    /**
     * Builds a calendar-view day marked in blue; the month is 1-based, which is why callers pass
     * Calendar.MONTH + 1.
     */
    private com.haibin.calendarview.Calendar createSchemeCalendar(int year, int month, int day) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(ContextCompat.getColor(mContext, R.color.colorBlue));
        return calendar;
    }

    private boolean isSyncing() {
        synchronized (syncLock) {
            return isSyncing;
        }
    }

    private void setSyncing(boolean state) {
        synchronized (syncLock) {
            isSyncing = state;
        }
    }

    @Override
    protected OwlSelectVideoPresenter createPresenter() {
        return new OwlSelectVideoPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_owl_select_video;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initViews() {
        // The screen stays on while video plays; onDestroy clears this flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setLightStatusBar(this);
        // Registered here and unregistered in onDestroy, so network events reach onMessageEvent
        // only while this screen exists.
        EventBus.getDefault().register(this);
        // The bean that export fills and hands on; start() puts it under this key.
        statistics = (StatisticsBean) getIntent().getSerializableExtra("key_owl_select_video");

        // Gives the player a 16:9 height from the screen width, with integer division: width 1080
        // gives 1080 / 16 = 67, times 9 = 603.
        int videoHeight = DensityUtils.getScreenWidth(mContext) / 16 * 9;
        mVideoMainLayout.getLayoutParams().height = videoHeight;

        ChartUtils.setViewsVisibility(View.VISIBLE, mRightImg);
        mRightImg.setImageResource(R.drawable.time_axis_selector_image);
        // The serial is the name of the Wi-Fi the phone is on now; the title, the network checks
        // and the calendar button all compare against it.
        cameraSerial = WifiNameUtils.getCameraWifiName(mContext);
        titleText.setText(cameraSerial);

        long taskTimestamp = mPresenter.getOwlRecordTime(cameraSerial);
        String taskTime = DateUtils.formatDate(taskTimestamp);
        mTaskTime.setText(taskTime + " " + DateUtils.getWeek(taskTime));

        // Measured before the device check, and the time-axis math below depends on these values.
        screenHeight = DensityUtils.getScreenHeight(mContext);
        screenWidth = DensityUtils.getScreenWidth(mContext);

        Object object = OwlCameraManager.getInstance().getDevice();
        // Without a logged-in device the screen closes before the presenter manager or the player
        // is set up.
        if (object == null) {
            ToastUtils.show(getString(R.string.business_owl_device_login_tips));
            finish();
            return;
        }

        mPresenter.initManager();

        // These params are used for the centered marker image, not for the RecyclerView, which is
        // added with default params.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        timeAxisView = new XMRecyclerView(this, null);
        timeAxisLayoutManager = new LinearLayoutManager(this);
        timeAxisLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        timeAxisView.setLayoutManager(timeAxisLayoutManager);
        rlBanner.addView(timeAxisView);

        // Added after the axis, so the white marker is drawn over the scrolling list.
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.sector_white);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rlBanner.addView(imageView, layoutParams);

        // Returns false in every case, so the RecyclerView still handles the drag and fling
        // itself.
        timeAxisView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // On release or cancel the scrolled position is read while syncing is still
                    // off, and the seek is put off by a second.
                    case MotionEvent.ACTION_UP:
                        syncPlayTimeFromScroll();
                        scheduleScrollSync(true);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        syncPlayTimeFromScroll();
                        scheduleScrollSync(true);
                        break;
                    // A drag cancels any pending seek and stops player callbacks from moving the
                    // axis under the finger.
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        ThreadUtils.getInstance().removeCallbacks(scrollSyncTask);
                        setSyncing(false);
                        break;
                }
                return false;
            }
        });

        // The width, show count and time unit given here must match the ones scrollSyncTask and
        // syncPlayTimeFromScroll use, or the axis and the play time drift apart.
        timeAxisAdapter = new RecordTimeAxisAdapter(this, mPresenter.getRecordTimeList(), screenWidth, mPresenter.getShowCount(), mPresenter.getTimeUnit());
        timeAxisView.setAdapter(timeAxisAdapter);

        // Hidden again by onPlayStateResult or by a search result.
        showWaitDialog();

        mPresenter.initRecordPlayer(mContext, mLayoutPlayWnd);

        // The start time is prefilled from the recording timestamp, and its tag gets the full
        // date-time form the end picker and export parse.
        mStartTime.setText(DateUtils.formatTime(taskTimestamp));
        String formatTime = DateUtils.formatTime(taskTimestamp, "yyyy-MM-dd HH:mm");
        mStartTime.setTag(formatTime);
        Calendar calendarTime = Calendar.getInstance();
        calendarTime.setTimeInMillis(taskTimestamp);
        selectedDate = calendarTime;
        // Loads the day's recordings; onSearchRecordByTimeResult then fills the axis and sets off
        // the first seek.
        mPresenter.searchRecordByTime(selectedDate);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // 102 is the request code onViewClicked passes to AddressActivity.
            if (requestCode == 102) {
                if (data != null) {
                    positionRequest = (PositionRequestBean) data.getSerializableExtra("key_address_position_request");
                    // With no position in the result, the earlier address stays as it was.
                    if (positionRequest == null) {
                        return;
                    }
                    addressDesc = positionRequest.getAddress();
                    city = positionRequest.getCity();
                    addressName = positionRequest.getName();
                    mAddress.setText(addressName);
                    mAddress.setTextColor(getColor(R.color.title_text_color));
                }
            } else if (requestCode == 104) {
                if (data != null) {
                    memo = data.getStringExtra("edittext");
                    // Only the first 10 characters are shown, while the full memo is kept for the
                    // statistics and for reopening the editor.
                    mRemarks.setText(StringUtil.truncate(memo, 10));
                }
            }
        }
    }

    /**
     * Back asks for confirmation through the exit dialog instead of closing at once.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    protected void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Drops a pending seek so scrollSyncTask cannot run against a player that destroyPlay has
        // torn down.
        ThreadUtils.getInstance().removeCallbacks(scrollSyncTask);
        // These helpers are singletons whose open dialogs were shown with this activity's context,
        // so they are closed here.
        CalendarDialogManager.getInstance().dismiss();
        TimePickerHelper.getInstance().dismiss();
        if (mPresenter != null) {
            mPresenter.destroyPlay();
        }

        DialogUtils.dismissDialog(exitDialog);
        DialogUtils.dismissDialog(netChangeDialog);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NetStateChangeEvent event) {
        synchronized (this) {
            // While the dialog is up, each network event is a chance to see whether the phone is
            // back on the camera's Wi-Fi.
            if (DialogUtils.isAlertDialogShowing(netChangeDialog)) {
                String cameraWifi = WifiNameUtils.getCameraWifiName(mContext);
                LogUtils.logDebug(TAG, "NetStateChangeEvent--cameraWifi--->" + cameraWifi);
                if (!TextUtils.isEmpty(cameraWifi)) {
                    // Only the same camera's Wi-Fi clears the dialog and seeks back to the saved
                    // time; any other network leaves it open.
                    if (TextUtils.equals(cameraSerial, cameraWifi)) {
                        DialogUtils.dismissDialog(netChangeDialog);
                        restorePlayPosition();
                    }
                }
                // Returns so an event that arrives while the dialog is open never stops playback
                // or saves the time a second time.
                return;
            }

            boolean isNormalWifi = NetworkUtils.isWifiConnected(App.getContext());
            // Losing Wi-Fi or joining a different network stops playback and saves its time for
            // restorePlayPosition.
            if (!isNormalWifi || !TextUtils.equals(WifiNameUtils.getCameraWifiName(App.getContext()), cameraSerial)) {
                mPresenter.stopPlay();
                savedPlayTime = mPresenter.getCurrentPlayTime();
                showNetChangeDialog();
            }
        }
    }

    @OnClick({R.id.rl_back, R.id.rightImg, R.id.layout_start_time, R.id.chooseAddress, R.id.downloadTV, R.id.edit, R.id.layout_end_time})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                onBackPressed();
                break;
            case R.id.chooseAddress:
                // Falls back to the address name when no city is known; before any address is
                // picked both are null.
                String targetCity = TextUtils.isEmpty(city) ? addressName : city;
                AddressActivity.start(mContext, 102, targetCity, 1);
                break;
            case R.id.layout_start_time:
                Object startTag = mStartTime.getTag();
                String startTimeFormat = startTag == null ? null : startTag.toString();
                LogUtils.logDebug(TAG, "start time title--->" + startTimeFormat);
                // The current text and the has-value flag go to the picker only when a start has
                // been chosen, which the tag shows.
                TimePickerHelper.getInstance().showTimePicker(mContext, startTimeFormat != null ? mStartTime.getText().toString() : null, getString(R.string.common_start_time_title), startTimeFormat != null, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(String time) {
                        LogUtils.logDebug(TAG, "start time：" + time);
                        String dayStr = DateUtils.formatDate(selectedDate.getTimeInMillis());
                        String startTimeStr = dayStr + " " + time;

                        // A changed start makes the chosen end and the size found for the old
                        // range stale, so both are cleared; when there was no start before,
                        // nothing is cleared.
                        if (mStartTime.getTag() != null && !TextUtils.equals(startTimeStr, mStartTime.getTag().toString())) {
                            mEndTime.setTag(null);
                            mEndTime.setText(R.string.common_select_time_tips);
                            ChartUtils.setViewsVisibility(View.GONE, mExpectSize);
                            setExportEnabled(false);
                        }
                        mStartTime.setTag(startTimeStr);
                        mStartTime.setText(time);
                    }
                });
                break;
            case R.id.layout_end_time:
                // An end time cannot be picked before a start, since it is checked against the
                // start's tag.
                if (mStartTime.getTag() == null) {
                    ToastUtils.show(getString(R.string.common_hint_choice_starttime));
                    return;
                }
                Object timeTag = mEndTime.getTag();
                String endTimeFormat = timeTag == null ? null : timeTag.toString();
                TimePickerHelper.getInstance().showTimePicker(mContext, endTimeFormat == null ? null : mEndTime.getText().toString(), getString(R.string.common_end_time_title), endTimeFormat != null, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(String time) {
                        LogUtils.logDebug(TAG, "end time：" + time);
                        String dayStr = DateUtils.formatDate(selectedDate.getTimeInMillis());
                        String endTimeStr = dayStr + " " + time;

                        long start = DateUtils.parseTime(mStartTime.getTag().toString(), "yyyy-MM-dd HH:mm");
                        long end = DateUtils.parseTime(endTimeStr, "yyyy-MM-dd HH:mm");
                        // The end must be strictly after the start on the same selected day;
                        // picking 09:00 for both gives 0 and only shows a toast.
                        long minuteMargin = end - start;
                        if (minuteMargin > 0) {
                            mEndTime.setTag(endTimeStr);
                            mEndTime.setText(time);
                            mPresenter.setSearchFlag(false);
                            // The file search for this range reports to
                            // onSearchRecordByFileResult, which shows the expected size.
                            mPresenter.searchRecordByFile(start, end);
                        } else {
                            ToastUtils.show(getString(R.string.common_alert_endtime_later_starttime));
                        }
                    }
                });
                break;
            case R.id.edit:
                //备注
                RemarksActivity.start(mContext, this.memo, 104, 1);
                break;

            case R.id.downloadTV:
                // Export runs a chain of checks: both times set, end after start, a real address
                // instead of the placeholder, and a successful file search.
                if (mStartTime.getTag() == null) {
                    ToastUtils.show(getString(R.string.common_hint_choice_starttime));
                    return;
                }
                if (mEndTime.getTag() == null) {
                    ToastUtils.show(getString(R.string.common_hint_choice_endtime));
                    return;
                }
                long startTime = DateUtils.parseTime(mStartTime.getTag().toString(), "yyyy-MM-dd HH:mm");
                long endTime = DateUtils.parseTime(mEndTime.getTag().toString(), "yyyy-MM-dd HH:mm");
                long minuteMargin = endTime - startTime;
                if (minuteMargin > 0) {
                    String address = mAddress.getText().toString();
                    // The address view holds the placeholder text until an address is picked, so
                    // that text counts as no address.
                    if (!TextUtils.isEmpty(address) && !TextUtils.equals(address, getString(R.string.business_owl_position_select))) {
                        // A hidden size means the file search for the current range has not
                        // succeeded, so the record list may not match the times.
                        if (mExpectSize.getVisibility() == View.GONE) {
                            ToastUtils.show(getString(R.string.common_hint_get_data_fail));
                            return;
                        }
                        isRecordSaved = true;
                        statistics.setStartTime(startTime);
                        statistics.setEndTime(endTime);
                        String dayDate = DateUtils.formatDate(startTime);
                        statistics.setDate(dayDate + " (" + DateUtils.getWeek(dayDate) + ")");
                        statistics.setAddressName(address);
                        statistics.setAddressDesc(addressDesc);
                        statistics.setCity(city);
                        statistics.setProvince(province);
                        LogUtils.logDebug(TAG, "city----" + addressName + "----province--->" + province + "----address-->" + address);
                        statistics.setLocationLatitude(locationLatitude);
                        statistics.setLocationLongitude(locationLongitude);
                        if (positionRequest != null) {
                            statistics.setPoiLatitude(positionRequest.getLatitude());
                            statistics.setPoiLongitude(positionRequest.getLongitude());
                        }
                        statistics.setMemo(memo);
                        // The record list from the last file search is the one stored, which the
                        // check above ties to the chosen range.
                        statistics.setRecordList(mPresenter.getRecordList());
                        mPresenter.stopPlay();
                        // Playback stops before the preview opens, and this flag plus the saved
                        // time let onRestart seek back on return.
                        needRestoreOnRestart = true;
                        savedPlayTime = mPresenter.getCurrentPlayTime();
                        OwlOnlinePreviewActivity.launch(mContext, statistics);
                    } else {
                        ToastUtils.show(getString(R.string.common_cue_gen_report_hint_selectaddress));
                    }
                } else {
                    ToastUtils.show(getString(R.string.common_alert_endtime_later_starttime));
                }
                break;
            case R.id.rightImg:
                String viewSerial = titleText.getText().toString();
                // The calendar search goes to the connected device, so it runs only while the
                // current Wi-Fi still matches the serial shown in the title.
                if (!TextUtils.equals(viewSerial, WifiNameUtils.getCameraWifiName(mContext))) {
                    ToastUtils.show(getString(R.string.business_owl_real_replay_cameranotfit_tips1) + viewSerial + getString(R.string.business_owl_real_replay_cameranotfit_tips2));
                    return;
                }
                showWaitDialog();
                // Starts the calendar at the selected day's month; paging later replaces this
                // field with a new object rather than changing selectedDate.
                calendarMonth = selectedDate;
                mPresenter.searchMediaFileCalendar(calendarMonth);
                break;
        }
    }

    private void showExitDialog() {
        // Built once and reused on later back presses.
        if (exitDialog == null) {
            View cancelTaskView = LayoutInflater.from(mContext).inflate(R.layout.dialog_owl_connect_wifi, null);
            exitDialog = DialogUtils.showCenterDialog(mContext, cancelTaskView);
            TextView title = cancelTaskView.findViewById(R.id.dialog_text_title);
            title.setText(getString(R.string.common_alert_remind));
            TextView content = cancelTaskView.findViewById(R.id.dialog_text_content);
            content.setText(getString(R.string.business_owl_exitapp_tips));
            TextView cancelBtn = cancelTaskView.findViewById(R.id.dialog_btn_cancel);
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUtils.dismissDialog(exitDialog);
                }
            });
            TextView confirmBtn = cancelTaskView.findViewById(R.id.dialog_btn_confirm);
            // Only the confirm button finishes the activity; cancel just dismisses.
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
        DialogUtils.showDialog(mContext, exitDialog);
    }

    /**
     * Built once with the serial in its text; the first call creates the dialog and then shows it.
     */
    private void showNetChangeDialog() {
        if (netChangeDialog == null) {
            View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_owl_net_change, null);
            TextView title = dialogView.findViewById(R.id.dialog_text_title);
            title.setText(getString(R.string.business_statistics_playback_title));
            TextView content = dialogView.findViewById(R.id.dialog_text_content);
            content.setText(getString(R.string.business_statistics_netchange_alert) + cameraSerial);
            TextView confirm = dialogView.findViewById(R.id.dialog_btn_confirm);
            confirm.setText(getString(R.string.common_go_connect));
            // Cancel leaves this screen open underneath and goes to the main activity.
            dialogView.findViewById(R.id.dialog_btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUtils.dismissDialog(netChangeDialog);
                    MainActivity.launch(mContext);
                }
            });
            // Confirm opens the system Wi-Fi settings and leaves the dialog up; onMessageEvent
            // dismisses it once the camera's Wi-Fi is back.
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NetworkUtils.openWifiSettings(mContext);
                }
            });
            netChangeDialog = DialogUtils.showCenterDialog(mContext, dialogView);
        }
        DialogUtils.showDialog(mContext, netChangeDialog);
    }

    @Override
    public void onPlayInfoResult(String playTime, String playSpeed) {
        // Ignored while the user is scrolling the axis, so the player cannot pull the list away
        // from the finger.
        if (!StringUtils.isStringNULL(playTime) && isSyncing()) {
            Calendar calendar = TimeUtils.getNormalFormatCalender(playTime);
            if (calendar != null) {
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                int second = calendar.get(Calendar.SECOND);
                mPresenter.setPlayTimeBySecond(second);

                // Only the seconds are stored in the presenter; the position is worked out from
                // hour and minute the same way as in scrollSyncTask, so 02:05:30 again lands in
                // item 12 at offset 99.
                int minuteTotal = hour * 60 + minute;
                int position = minuteTotal / mPresenter.getTimeUnit();
                int offsetDp = (int) ((screenWidth / mPresenter.getShowCount()) * (minuteTotal % mPresenter.getTimeUnit() + (float) mPresenter.getPlayTimeBySecond() / 60) / mPresenter.getTimeUnit());
                timeAxisLayoutManager.scrollToPositionWithOffset(position, -offsetDp);
            }
        }
    }

    @Override
    public void onPlayStateResult(int playState, int timerPlay) {
        if (playState == 0) {
            hideWaitDialog();
        } else if (playState == 4 || playState == 1 || playState == 16 || playState == 6) {
            hideWaitDialog();
        }
    }

    @Override
    public void onUpdateVideoThumb(Bitmap bitmap, int frameFlag) {

    }

    @Override
    public void onUpdateView() {

    }

    @Override
    public void onSearchCalendarResultSuccess(HashMap<Object, Boolean> fileMaps) {
        LogUtils.logDebug(TAG, "日历搜索结果成功---fileMaps---》" + fileMaps.toString());
        Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
        for (Map.Entry<Object, Boolean> entry : fileMaps.entrySet()) {
            // Each key is taken to be a date string that DateUtils.parseDate reads, and each one
            // becomes a marked day in the calendar.
            String timeStr = (String) entry.getKey();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(DateUtils.parseDate(timeStr));
            // The map is keyed by the original string, and the marked day is built from the parsed
            // date with a 1-based month.
            map.put(timeStr, createSchemeCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
        }
        hideWaitDialog();
        // The wait dialog is hidden before the calendar opens at calendarMonth; the calendar stays
        // open until a day search succeeds.
        CalendarDialogManager.getInstance().show(mContext, map, calendarMonth.getTime(), true, new OnCalendarChangeListener() {
            @Override
            public void onMonthChange(com.haibin.calendarview.Calendar calendar) {
                LogUtils.logDebug(TAG, "onCalenderScollMonth---calendar--->" + calendar.toString());
                Calendar c = Calendar.getInstance();
                c.setTime(DateUtils.parseDate(calendar.toString()));
                // Paging to another month moves the shown calendar month there and repeats the
                // calendar search for that month.
                calendarMonth = c;
                mPresenter.searchMediaFileCalendar(calendarMonth);
            }

            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar) {
                LogUtils.logDebug(TAG, "onCalenderSelect---calendar--->" + calendar.toString());
                Calendar c = Calendar.getInstance();
                c.setTime(DateUtils.parseDate(calendar.toString()));
                long calenderTimestamp = c.getTimeInMillis();
                // Days after now cannot be picked.
                if (calenderTimestamp > DateUtils.getCurrentMillis()) {
                    ToastUtils.show(getString(R.string.common_unselectable_future_tips));
                    return;
                }
                // Choosing the day already loaded does nothing; another day clears both times and
                // the size, then loads that day's recordings.
                if (selectedDate.get(Calendar.YEAR) == c.get(Calendar.YEAR) && selectedDate.get(Calendar.MONTH) == c.get(Calendar.MONTH) && selectedDate.get(Calendar.DAY_OF_MONTH) == c.get(Calendar.DAY_OF_MONTH)) {

                } else {
                    mStartTime.setTag(null);
                    mStartTime.setText(R.string.common_select_time_tips);
                    mEndTime.setTag(null);
                    mEndTime.setText(R.string.common_select_time_tips);
                    ChartUtils.setViewsVisibility(View.GONE, mExpectSize);
                    setExportEnabled(false);
                    selectedDate = c;
                    mPresenter.searchRecordByTime(selectedDate);
                }
            }
        });

    }

    @Override
    public void onSearchCalendarResultFail(int msgId, int errorId) {
        hideWaitDialog();
        ToastUtils.show(getString(R.string.common_hint_get_calendar_result_fail));
        LogUtils.logDebug(TAG, "onSearchCalendarResultFail---msgId-->" + msgId + "--errorId-->" + errorId);
    }

    /**
     * Success closes the calendar, shows the new date and redraws the axis from the data handed to
     * the adapter in initViews.
     */
    @Override
    public void onSearchRecordByTimeResult(boolean state) {
        LogUtils.logDebug(TAG, "日期搜索---isSuccess---->" + state);
        hideWaitDialog();
        if (state) {
            CalendarDialogManager.getInstance().dismiss();
            String taskDate = DateUtils.formatDate(selectedDate.getTimeInMillis());
            mTaskTime.setText(taskDate + " " + DateUtils.getWeek(taskDate));
            timeAxisAdapter.notifyDataSetChanged();
            ChartUtils.setViewsVisibility(View.VISIBLE, rlBanner);
            // Posted so the axis has laid out its children first; while syncing is set the read
            // returns at once, and the seek follows after 50 ms.
            ThreadUtils.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    syncPlayTimeFromScroll();
                    scheduleScrollSync(false);
                }
            });
        } else {
            ToastUtils.show(getString(R.string.common_hint_get_data_fail));
            ChartUtils.setViewsVisibility(View.GONE, rlBanner, mExpectSize);
            setExportEnabled(false);
        }
    }

    /**
     * Sums the sizes of the found files to show the expected download next to the free space on
     * the phone.
     */
    @Override
    public void onSearchRecordByFileResult(boolean isSuccess) {
        LogUtils.logDebug(TAG, "文件搜索---isSuccess----->" + isSuccess);
        hideWaitDialog();

        if (isSuccess) {
            List<H264_DVR_FILE_DATA> recordList = mPresenter.getRecordList();
            LogUtils.logDebug(TAG, "下载的视频个数size---->" + recordList.size());
            int allVideoH264Size = 0;
            // Free space in MB as StorageUtil reports it, shown beside the download estimate.
            double localSpaceMB = StorageUtil.getAvailableSizeMB();
            for (int i = 0; i < recordList.size(); i++) {
                H264_DVR_FILE_DATA h264_dvr_file_data = recordList.get(i);
                LogUtils.logDebug(TAG, "h264_dvr_file_data.st_1_size-->" + h264_dvr_file_data.st_1_size + "--getStartTimeOfYear--->" + h264_dvr_file_data.getStartTimeOfYear() + "--getEndTimeOfYear-->" + h264_dvr_file_data.getEndTimeOfYear());
                // Sizes are added up in an int and divided by 1024 below to give MB.
                allVideoH264Size += h264_dvr_file_data.st_1_size;
            }
            // For example, files of 300 and 700 give 1000 / 1024, about 0.98 MB.
            float allVideoMB = allVideoH264Size / 1024f;
            // Small totals, an empty list included, show as 0.1 MB so the estimate never reads
            // zero.
            if (allVideoMB < 0.1f) {
                allVideoMB = 0.1f;
            }
            LogUtils.logDebug(TAG, "allVideoH264Size--->" + allVideoH264Size + "---format-->" + allVideoMB);
            mExpectSize.setText(String.format(getString(R.string.common_expect_download_videosize_str_format), allVideoMB, localSpaceMB));
            ChartUtils.setViewsVisibility(View.VISIBLE, mExpectSize);
            setExportEnabled(true);
        } else {
            ToastUtils.show(getString(R.string.common_hint_get_data_fail));
            ChartUtils.setViewsVisibility(View.GONE, mExpectSize);
            setExportEnabled(false);
        }
    }

    private void setExportEnabled(boolean state) {
    }

    @Override
    public void onDownloadProgress(int position) {

    }

    @Override
    public void onDownloadState(int playState, String quality) {

    }

    @Override
    public void reload() {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.logDebug(TAG, "Select Video---onRestart");
        // Seeks back only when returning from the preview export opened, then clears the flag so
        // later restarts do nothing.
        if (needRestoreOnRestart) {
            restorePlayPosition();
            needRestoreOnRestart = false;
        }
    }

    /**
     * Seeks to the saved time as seconds since midnight; a null or empty saved time does nothing.
     */
    private void restorePlayPosition() {
        if (!StringUtils.isStringNULL(savedPlayTime)) {
            Calendar calendar = TimeUtils.getNormalFormatCalender(savedPlayTime);
            if (calendar != null) {
                // For example 02:05:30 gives (2 * 60 + 5) * 60 + 30 = 7530 seconds.
                int startTime = (calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)) * 60 + calendar.get(Calendar.SECOND);
                LogUtils.logDebug(TAG, "onRestart---seconds--->" + startTime);
                mPresenter.seekToTime(startTime);
            }
        }
    }

    private void hideWaitDialog() {
        hideLoading();
    }

    private void showWaitDialog() {
        showLoading("");
    }

    /**
     * The bean travels under the same key initViews reads it from.
     */
    public static void start(Context context, StatisticsBean statistics) {
        Intent intent = new Intent();
        intent.setClass(context, OwlSelectVideoActivity.class);
        intent.putExtra("key_owl_select_video", statistics);
        context.startActivity(intent);
    }
}
