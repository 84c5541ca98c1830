/*
 * Screen for filling in an analysed video record, passed in as a StatisticsBean, with an address,
 * a start time and a suggestion, then saving it. launch stores the bean as an intent extra.
 * initView reads it back, closes the screen if it is absent, and fills the default time and
 * background. onViewClicked handles every button: picking or accepting a time, opening a
 * full-screen snapshot, or saving. Saving checks the address and time, derives the start, end and
 * date fields on the bean, writes it through the presenter, starts the statistics service, and
 * then opens the records list.
 */
package com.belriria.customerflow.ui.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.VideoAnalysisPresenter;

import com.belriria.customerflow.R;
import com.belriria.customerflow.base.activity.BaseActivity;
import com.belriria.customerflow.contract.VideoAnalysisInfoContract;
import com.belriria.customerflow.model.bean.StatisticsBean;
import com.belriria.customerflow.model.bean.VideoSnapshotBean;
import com.belriria.customerflow.service.TaskVideoStatisticsService;
import com.belriria.customerflow.ui.records.StatisticalRecordsActivity;
import com.belriria.customerflow.ui.records.VideoFullPlayActivity;
import com.belriria.customerflow.util.ChartUtils;
import com.belriria.customerflow.util.DateUtils;
import com.belriria.customerflow.util.ImageLoader;
import com.belriria.customerflow.util.KeyboardUtil;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.util.TimePickerDialog;
import com.belriria.customerflow.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import listener.OnTimeSelectListener2;

/**
 * edit the address, time and suggestion of an analysed video
 */
public class VideoAnalysisInfoActivity extends BaseActivity<VideoAnalysisPresenter> implements VideoAnalysisInfoContract.View {

    /**
     * Log tag used when a picked time is logged.
     */
    private static final String TAG = VideoAnalysisInfoActivity.class.getSimpleName();

    @BindView(R.id.mMainContentLayout)
    ViewGroup mMainContentLayout;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.mAddressEditText)
    EditText mAddressEditText;
    @BindView(R.id.mSuggestionEditText)
    EditText mSuggestionEditText;
    @BindView(R.id.mSuggestionCount)
    TextView mSuggestionCount;
    @BindView(R.id.mTime)
    TextView mTime;
    @BindView(R.id.mDefaultTimeLayout)
    LinearLayout mDefaultTimeLayout;
    @BindView(R.id.mDefaultTime)
    TextView mDefaultTime;
    @BindView(R.id.mBkgImg)
    ImageView mBkgImg;

    /**
     * Record being edited; it is non-null whenever initView returns without finishing, and save
     * changes this same object before passing it on.
     */
    private StatisticsBean statisticsBean;

    /**
     * date format: yyyy-MM-dd HH:mm:ss
     *
     * @param date date
     * @return format date
     */
    public static String formatDate(Date date) {
        if (date == null) {
            // A null date gives an empty time text, which the save branch then rejects with the
            // select-time toast.
            return "";
        }
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared; the
        // 24-hour pattern turns 2:05:09 PM into a time part of 14:05:09.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sf.format(date);
    }

    /**
     * Hide the default time layout when an input gets focus
     */
    private void bindFocusListeners() {
        // One listener serves both inputs; it only hides the default-time option and never shows
        // it again.
        View.OnFocusChangeListener commonListener = (v, hasFocus) -> {
            if (hasFocus && mDefaultTimeLayout.getVisibility() == View.VISIBLE) {
                mDefaultTimeLayout.setVisibility(View.GONE);
            }

        };

        mAddressEditText.setOnFocusChangeListener(commonListener);
        mSuggestionEditText.setOnFocusChangeListener(commonListener);

    }

    /**
     * open this screen for the given record
     *
     */
    public static void launch(Context context, StatisticsBean bean) {
        Intent intent = new Intent();
        intent.setClass(context, VideoAnalysisInfoActivity.class);
        // The key must match the one read in initView; the bean travels as a Serializable extra.
        intent.putExtra("key_local_video_bean", bean);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {

        statisticsBean = (StatisticsBean) getIntent().getSerializableExtra("key_local_video_bean");
        // Without the extra nothing can be shown; the return keeps the lines below from
        // dereferencing a null bean.
        if (statisticsBean == null) {
            finish();
            return;
        }
        titleText.setText(R.string.video_analysis);
        // The suggested time comes from the media file's display time, so getMediaFile must be
        // non-null here.
        mDefaultTime.setText(DateUtils.formatDateTime(statisticsBean.getMediaFile().getDisplayTime()));
        ImageLoader.loadImage(mContext, statisticsBean.getPhotoPath(), 8, mBkgImg);

        // The counter starts at 0 because the suggestion field is empty at this point.
        mSuggestionCount.setText(String.format(getString(R.string.suggestion_count), 0));
        // suggestionWatcher is a field initialised at construction, so it already exists here.
        mSuggestionEditText.addTextChangedListener(suggestionWatcher);

        bindFocusListeners();

    }

    @Override
    protected VideoAnalysisPresenter createPresenter() {
        return new VideoAnalysisPresenter();
    }

    @Override
    public void reload() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_statistics_info;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.mCloseBtn, R.id.mTimeIcon, R.id.mSaveBtn, R.id.mDefaultTimeLayout, R.id.mSnapshotBtn})
    public void onViewClicked(View view) {
        // Each case matches one id wired to this method by the binding class.
        switch (view.getId()) {
            case R.id.mCloseBtn:
                finish();
                break;
            case R.id.mTimeIcon:
                // Choosing a time by hand removes the default-time option, and the keyboard is
                // hidden first so it does not cover the picker.
                ChartUtils.setViewsVisibility(View.GONE, mDefaultTimeLayout);
                KeyboardUtil.hideKeyboardForActivity(mContext);
                // The current text is passed as the picker's starting value; the callback writes
                // the formatted choice back into mTime.
                TimePickerDialog.showTimePicker(mContext, mTime.getText().toString().trim(), new OnTimeSelectListener2() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String travelDate = formatDate(date);
                        mTime.setText(travelDate);
                        LogUtils.logError(TAG, "travelDate--->" + travelDate);
                    }
                });
                break;
            case R.id.mDefaultTimeLayout:
                ChartUtils.setViewsVisibility(View.GONE, mDefaultTimeLayout);
                // Accepting the default copies its displayed text into mTime, which is the text
                // that save later parses.
                mTime.setText(mDefaultTime.getText().toString().trim());
                break;
            case R.id.mSnapshotBtn:
                // Only the video path and the drawing fields (position, draw type, line colour,
                // name and coordinates) are copied for the full-screen player.
                VideoSnapshotBean videoSnapshotBean=new VideoSnapshotBean();
                videoSnapshotBean.setVideoPath(statisticsBean.getVideoPath());
                videoSnapshotBean.setPositionCoordinate(statisticsBean.getPositionCoordinate());
                videoSnapshotBean.setDrawType(statisticsBean.getDrawType());
                videoSnapshotBean.setLineColor(statisticsBean.getLineColor());
                videoSnapshotBean.setLineName(statisticsBean.getLineName());
                videoSnapshotBean.setLineCoordinate(statisticsBean.getLineCoordinate());
                VideoFullPlayActivity.start(mContext,videoSnapshotBean);
                break;
            case R.id.mSaveBtn:
                String addressName = mAddressEditText.getText().toString().trim();
                // An empty or blank address shows a toast and returns, so nothing is saved and the
                // screen stays open.
                if (TextUtils.isEmpty(addressName)) {
                    ToastUtils.show(getString(R.string.new_address));
                    return;
                }
                String startTime = mTime.getText().toString().trim();
                if (TextUtils.isEmpty(startTime)) {
                    ToastUtils.show(getString(R.string.select_time));
                    return;
                }
                // The suggestion may be empty; only the address and time are required.
                String suggestion = mSuggestionEditText.getText().toString().trim();
                statisticsBean.setAddressName(addressName);
                long travelTime = DateUtils.parseTime(startTime);
                statisticsBean.setStartTime(travelTime);
                // End time is start plus duration in the same unit: a parsed start of 1000 with a
                // duration of 500 gives an end of 1500.
                statisticsBean.setEndTime(travelTime + statisticsBean.getDuration());
                statisticsBean.setMemo(suggestion);
                String weekTravelDate = DateUtils.formatDate(travelTime);
                // The date is stored as the formatted day followed by its weekday in parentheses.
                statisticsBean.setDate(weekTravelDate + " (" + DateUtils.getWeek(weekTravelDate) + ")");

                // The steps run in this order: store the record, start the service with the same
                // bean, show the records list, and close this screen.
                mPresenter.insertDatabase(mContext, statisticsBean);
                TaskVideoStatisticsService.start(mContext, statisticsBean);
                StatisticalRecordsActivity.launch(mContext);
                finish();

                break;
        }
    }

    //monitor input char
    private final TextWatcher suggestionWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Counts the trimmed length, so "  ab " shows 2.
            int length = s.toString().trim().length();
            mSuggestionCount.setText(String.format(getString(R.string.suggestion_count), length));
        }
    };

}
