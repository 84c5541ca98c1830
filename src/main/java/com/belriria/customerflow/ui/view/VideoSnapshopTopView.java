/*
 * Shows the details of one statistics record in a card: count, location, start and end times,
 * duration, note, camera type label, an image, and a trend line chart. bindStatistics fills the
 * fixed views from a StatisticsBean. It then calls showCustomerDetails, which builds per-line rows
 * from DBManager when drawType is 1 and finally draws the five-minute chart. The bean and the
 * loaded detail list stay in fields, so the interval popup can redraw the chart later at hour or
 * day granularity from the same record. The view registers itself on the event bus in its
 * constructor, so its owner must call unregisterEventBus when it is done with it.
 */
package com.belriria.customerflow.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belriria.customerflow.R;
import com.belriria.customerflow.model.bean.StatisticsBean;
import com.belriria.customerflow.model.bean.db.DBCustomerDetail;
import com.belriria.customerflow.model.db.DBManager;
import com.belriria.customerflow.util.CollectionUtils;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.util.ChartUtils;
import com.belriria.customerflow.util.NumberFormatUtils;
import com.belriria.customerflow.util.TrendChartUtils;
import com.belriria.customerflow.util.DateUtils;
import com.belriria.customerflow.util.DensityUtils;
import com.belriria.customerflow.util.MediaFileUtil;
import com.belriria.customerflow.util.StringUtil;
import com.belriria.customerflow.util.ImageLoader;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

import eventbus.EventBusManager;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class VideoSnapshopTopView extends FrameLayout {
    /**
     * Log tag, the simple class name.
     */
    private static final String TAG = VideoSnapshopTopView.class.getSimpleName();
    /**
     * The views below are filled by ButterKnife in bindViews from the inflated
     * item_snapshot_top_view layout; they are null until that bind runs inside the constructor.
     */
    @BindView(R.id.customer_txt)
    TextView customerText;
    @BindView(R.id.video_location)
    TextView locationText;
    @BindView(R.id.start_time_txt)
    TextView startTimeText;
    @BindView(R.id.end_time_txt)
    TextView endTimeText;
    @BindView(R.id.video_valid_duration)
    TextView validText;
    @BindView(R.id.video_note)
    TextView noteText;
    @BindView(R.id.video_type)
    TextView mType;

    @BindView(R.id.imageview)
    ImageView mCustomeDetailImg;

    @BindView(R.id.detail_frame_count)
    TextView mDetailFrameCount;
    @BindView(R.id.detail_frame)
    LinearLayout mDetailFrameLayout;
    @BindView(R.id.detail_line)
    LinearLayout mLineDetailLayout;
    @BindView(R.id.trend_line_layout)
    LinearLayout mLineTrendLayout;
    @BindView(R.id.chart)
    LineChart mLineChart;
    @BindView(R.id.trend_every)
    TextView mTrendEveryTxt;
    /**
     * Kept for inflating rows and loading images after construction.
     */
    private Context context;
    /**
     * Last bean passed to bindStatistics; the trend methods read its record uuid and drawType, so
     * they must not run before the first bind.
     */
    private StatisticsBean statisticsBean;
    /**
     * Line details loaded by showCustomerDetails when drawType is 1; the trend methods query one
     * series per entry, in this order.
     */
    private List<DBCustomerDetail> customerDetails;

    public VideoSnapshopTopView(@NonNull Context context) {
        // Delegates down to the three-argument constructor, which does all setup.
        this(context, null);
    }

    public VideoSnapshopTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoSnapshopTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Views must be bound before the constructor returns, since every later call writes into
        // them.
        bindViews();
        // From here on the view receives posted String events until unregisterEventBus is called.
        EventBusManager.getInstance().register(this);
    }


    /**
     * Receives every String posted on the event bus, delivered on the main thread, and shows it as
     * the note; the null check covers a call arriving while the note view is not bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateNoteInfo(String content) {
        if (noteText != null) {
            noteText.setText(content);
        }
    }

    /**
     * Counterpart of the registration in the constructor; without this call the bus keeps a
     * reference to this view.
     */
    public void unregisterEventBus() {
        EventBusManager.getInstance().unregister(this);
    }

    /**
     * Null or empty text clears the note instead of being passed on.
     */
    public void setNoteText(String text) {
        if (TextUtils.isEmpty(text)) {
            noteText.setText("");
        } else {
            noteText.setText(text);
        }
    }

    /**
     * Fills every field from the bean, which must not be null. The chart is reset to its empty
     * state first, so a record without trend data never shows the previous record's lines. The
     * interval label and trendType are both set back to five minutes here.
     */
    public void bindStatistics(StatisticsBean statisticsBean) {
        this.statisticsBean = statisticsBean;
        ChartUtils.setupEmptyChart(mLineChart, context);
        customerText.setText(NumberFormatUtils.formatThousands(statisticsBean.getAmount()));
        trendType = 0;
        mTrendEveryTxt.setText(R.string.trend_every_5min);

        locationText.setText(statisticsBean.getLocation());
        startTimeText.setText(DateUtils.formatDate(statisticsBean.getStartTime()));
        endTimeText.setText(DateUtils.formatDate(statisticsBean.getEndTime()));

        // A null or empty memo shows an empty note.
        String memo = statisticsBean.getMemo();
        if (TextUtils.isEmpty(memo)) {
            noteText.setText("");
        } else {
            noteText.setText(memo);
        }
        // The label is chosen from cameraType: 2 gives the stereo string, 1 the multi-angle
        // string, and any other value, including 0 or negatives, the operation capture title.
        if (statisticsBean.getCameraType() == 2) {
            mType.setText(R.string.stereo);
        } else if (statisticsBean.getCameraType() == 1) {
            mType.setText(R.string.multi_angle);
        } else {
            mType.setText(R.string.operation_capture_title);
        }

        // A stored duration of zero or less falls back to end minus start; for example duration 0,
        // start 1000 and end 61000 give 60000, which is then passed to formatDuration.
        long duration = statisticsBean.getDuration();
        if (duration <= 0) {
            duration = statisticsBean.getEndTime() - statisticsBean.getStartTime();
        }
        validText.setText(DateUtils.formatDuration(duration));

        // Image source in order of preference: the photo path when MediaFileUtil accepts it, else
        // the snapshot string when it is non-empty, else the default placeholder resource.
        if (MediaFileUtil.isValidPath(statisticsBean.getPhotoPath())) {
            ImageLoader.loadImage(context, statisticsBean.getPhotoPath(), 8, mCustomeDetailImg);
        } else if (!TextUtils.isEmpty(statisticsBean.getSnapshot())) {
            ImageLoader.loadImage(context, statisticsBean.getSnapshot(), 8, mCustomeDetailImg);
        } else {
            ImageLoader.loadResImage(context, R.drawable.ic_load_normal, 8, mCustomeDetailImg);
        }

        // 显示客流详情
        showCustomerDetails();
    }

    private void bindViews() {
        // Inflating with this as root attaches the layout as a child of this FrameLayout and
        // returns this view, so ButterKnife searches the whole card for the bound ids and the
        // chart trend click target.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.item_snapshot_top_view, this));
    }

    /**
     * Builds the per-line detail and legend rows, or the single total frame, then always draws the
     * five-minute trend; it relies on statisticsBean already being set by bindStatistics.
     */
    private void showCustomerDetails() {
        // drawType 1 shows one row per line in both the detail list and the trend legend and hides
        // the total frame; any other value shows the frame and hides both line containers.
        if (statisticsBean.getDrawType() == 1) {
            ChartUtils.setViewsVisibility(View.GONE, mDetailFrameLayout);
            ChartUtils.setViewsVisibility(View.VISIBLE, mLineDetailLayout, mLineTrendLayout);
            // Details are queried by the record uuid; the list is kept in the field for the later
            // trend queries.
            customerDetails = DBManager.getInstance().queryAllDetailsByLineName(statisticsBean.getRecordUuid());
            LogUtils.logError(TAG, "showCustomerDetail--->" + customerDetails.size());
            // Clearing both containers first keeps a rebind from appending rows after the previous
            // record's rows.
            mLineDetailLayout.removeAllViews();
            mLineTrendLayout.removeAllViews();
            // With no details both containers stay empty and no trend header is added.
            if (!CollectionUtils.isEmpty(customerDetails)) {
                int size = customerDetails.size();
                for (int i = 0; i < size; i++) {
                    DBCustomerDetail customerDetail = customerDetails.get(i);
                    LogUtils.logError(TAG, "detail.getTotalAmount()--->" + customerDetail.getTotalAmount());

                    // Inflated without a parent, so the row has no layout params of its own; the
                    // ones passed to addView below make each row span the full width.
                    View view = LayoutInflater.from(context).inflate(R.layout.item_line_detail, null);
                    ImageView circleImg = view.findViewById(R.id.circle_img);
                    TextView amountText = view.findViewById(R.id.amount_txt);
                    TextView descText = view.findViewById(R.id.desc_txt);

                    // The color comes from the "color" parameter in the line property string; a
                    // missing color or an icon with no drawable hides the dot instead of tinting
                    // it.
                    String colorStr = StringUtil.getParamValue(customerDetail.getLineProperty(), "color");
                    Drawable drawable = circleImg.getDrawable();
                    if (TextUtils.isEmpty(colorStr) || drawable == null) {
                        ChartUtils.setViewsVisibility(View.GONE, circleImg);
                    } else {
                        ChartUtils.setViewsVisibility(View.VISIBLE, circleImg);
                        // SRC_IN keeps the drawable's shape and alpha but replaces its color;
                        // Color.parseColor throws IllegalArgumentException on a value it cannot
                        // read.
                        drawable.setColorFilter(Color.parseColor(colorStr), PorterDuff.Mode.SRC_IN);
                        circleImg.setImageDrawable(drawable);
                    }

                    descText.setText(customerDetail.getPosition());
                    amountText.setText(NumberFormatUtils.formatThousands(customerDetail.getTotalAmount()));
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    mLineDetailLayout.addView(view, layoutParams);
                }

                // The summary header goes in first so the legend starts with the total series,
                // matching the trend methods, which put the total list before the per-line lists.
                addTrendHeader();
                for (int i = 0; i < size; i++) {
                    DBCustomerDetail customerDetail = customerDetails.get(i);
                    // Legend rows are added with wrap_content width, unlike the full-width detail
                    // rows.
                    View view = LayoutInflater.from(context).inflate(R.layout.item_line_trend, null);
                    ImageView circleImg = view.findViewById(R.id.trend_circle_img);
                    ImageView divideImg = view.findViewById(R.id.divide_img);
                    TextView descText = view.findViewById(R.id.trend_desc_txt);

                    String colorStr = StringUtil.getParamValue(customerDetail.getLineProperty(), "color");

                    // customer count icon
                    Drawable drawable = circleImg.getDrawable();
                    if (TextUtils.isEmpty(colorStr) || drawable == null) {
                        // Without a color both the dot and the divider are hidden, so the row
                        // shows only the position text.
                        ChartUtils.setViewsVisibility(View.GONE, circleImg, divideImg);
                    } else {
                        ChartUtils.setViewsVisibility(View.VISIBLE, circleImg, divideImg);
                        drawable.setColorFilter(Color.parseColor(colorStr), PorterDuff.Mode.SRC_IN);
                        circleImg.setImageDrawable(drawable);

                        // The divider takes the same color as the dot.
                        divideImg.setBackgroundColor(Color.parseColor(colorStr));
                    }

                    descText.setText(customerDetail.getPosition());
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    mLineTrendLayout.addView(view, layoutParams);
                }
            }

        } else {
            // Records with any other drawType show only the bean total in the frame.
            ChartUtils.setViewsVisibility(View.VISIBLE, mDetailFrameLayout);
            ChartUtils.setViewsVisibility(View.GONE, mLineDetailLayout, mLineTrendLayout);

            mDetailFrameCount.setText(NumberFormatUtils.formatThousands(statisticsBean.getAmount()));
        }
        // Runs after the rows are built so customerDetails already holds this record's list;
        // trendType was reset to 0 by bindStatistics.
        getMinTrendData();
    }

    /**
     * Builds the first legend row, labelled with the summary string and tinted with a fixed color
     * rather than a line property.
     */
    private void addTrendHeader() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_line_trend, null);
        ImageView circleImg = view.findViewById(R.id.trend_circle_img);
        ImageView divideImg = view.findViewById(R.id.divide_img);
        TextView descText = view.findViewById(R.id.trend_desc_txt);

        // customer count icon
        Drawable drawable = circleImg.getDrawable();
        // Same rule as the line rows: no drawable hides both the dot and the divider.
        if (drawable == null) {
            ChartUtils.setViewsVisibility(View.GONE, circleImg, divideImg);
        } else {
            ChartUtils.setViewsVisibility(View.VISIBLE, circleImg, divideImg);
            drawable.setColorFilter(Color.parseColor("#B55AE2"), PorterDuff.Mode.SRC_IN);
            circleImg.setImageDrawable(drawable);
            divideImg.setBackgroundColor(Color.parseColor("#B55AE2"));
        }

        descText.setText(R.string.summary);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLineTrendLayout.addView(view, layoutParams);
    }

    /**
     * Collects the five-minute series and hands them to TrendChartUtils; the hour and day methods
     * below follow the same steps with their own queries.
     */
    private void getMinTrendData() {
        if (statisticsBean.getDrawType() == 1) {
            // Series order is the total first, then one list per line in customerDetails order;
            // empty results are skipped, so with three lines where the second has no data the list
            // holds total, line one and line three.
            List<List<DBCustomerDetail>> collectionList = new ArrayList<>();

            // If drawType is 1 but there are no line details, the chart is not updated and keeps
            // what was last drawn, which after bindStatistics is the empty chart.
            if (!CollectionUtils.isEmpty(customerDetails)) {
                List<DBCustomerDetail> totalList = DBManager.getInstance().queryAllDetailsByUuidFor5Min(statisticsBean.getRecordUuid());
                if (!CollectionUtils.isEmpty(totalList)) {
                    collectionList.add(totalList);
                }
                for (int i = 0; i < customerDetails.size(); i++) {
                    DBCustomerDetail customerDetail = customerDetails.get(i);
                    // Each line's series is matched by the record uuid plus the line's position
                    // text.
                    List<DBCustomerDetail> detailList = DBManager.getInstance().queryAllDetailsByLineNameFor5Min(statisticsBean.getRecordUuid(), customerDetail.getPosition());
                    if (!CollectionUtils.isEmpty(detailList)) {
                        collectionList.add(detailList);
                    }
                }

                List<List<Entry>> entryList = TrendChartUtils.toEntryLists(collectionList);
                // totalList is passed separately besides the entry lists, even when it was empty
                // and left out of collectionList.
                TrendChartUtils.updateChart(context, mLineChart, entryList, totalList, trendType, statisticsBean.getDrawType());
            }
        } else {
            // Other draw types chart only the total series.
            List<List<DBCustomerDetail>> collectionList = new ArrayList<>();

            List<DBCustomerDetail> totalList = DBManager.getInstance().queryAllDetailsByUuidFor5Min(statisticsBean.getRecordUuid());
            if (!CollectionUtils.isEmpty(totalList)) {
                collectionList.add(totalList);
            }

            List<List<Entry>> entryList = TrendChartUtils.toEntryLists(collectionList);
            TrendChartUtils.updateChart(context, mLineChart, entryList, totalList, trendType, statisticsBean.getDrawType());
        }
    }

    /**
     * Chosen interval for the trend chart: 0 five minutes, 1 hour, 2 day, as set by the popup
     * buttons and reset to 0 in bindStatistics.
     */
    private int trendType = 0;

    /**
     * Same steps as getMinTrendData but with the hourly queries; called from the popup after
     * trendType is set to 1.
     */
    private void getHourTrendData() {
        if (statisticsBean.getDrawType() == 1) {
            if (!CollectionUtils.isEmpty(customerDetails)) {
                List<List<DBCustomerDetail>> collectionList = new ArrayList<>();
                List<DBCustomerDetail> totalList = DBManager.getInstance().queryAllDetailsByUuidForHour(statisticsBean.getRecordUuid());
                if (!CollectionUtils.isEmpty(totalList)) {
                    collectionList.add(totalList);
                }
                for (int i = 0; i < customerDetails.size(); i++) {
                    DBCustomerDetail customerDetail = customerDetails.get(i);
                    List<DBCustomerDetail> detailList = DBManager.getInstance().queryAllDetailsByLineNameForHour(statisticsBean.getRecordUuid(), customerDetail.getPosition());
                    if (!CollectionUtils.isEmpty(detailList)) {
                        collectionList.add(detailList);
                    }
                }

                List<List<Entry>> entryList = TrendChartUtils.toEntryLists(collectionList);
                TrendChartUtils.updateChart(context, mLineChart, entryList, totalList, trendType, statisticsBean.getDrawType());
            }
        } else {
            List<List<DBCustomerDetail>> collectionList = new ArrayList<>();
            List<DBCustomerDetail> totalList = DBManager.getInstance().queryAllDetailsByUuidForHour(statisticsBean.getRecordUuid());
            if (!CollectionUtils.isEmpty(totalList)) {
                collectionList.add(totalList);
            }

            List<List<Entry>> entryList = TrendChartUtils.toEntryLists(collectionList);
            TrendChartUtils.updateChart(context, mLineChart, entryList, totalList, trendType, statisticsBean.getDrawType());
        }
    }

    /**
     * Same steps as getMinTrendData with the daily queries; called from the popup after trendType
     * is set to 2.
     */
    private void getDayTrendData() {
        if (statisticsBean.getDrawType() == 1) {
            if (!CollectionUtils.isEmpty(customerDetails)) {
                List<List<DBCustomerDetail>> collectionList = new ArrayList<>();
                List<DBCustomerDetail> totalList = DBManager.getInstance().queryAllDetailsByUuidForDay(statisticsBean.getRecordUuid());
                if (!CollectionUtils.isEmpty(totalList)) {
                    collectionList.add(totalList);
                }
                for (int i = 0; i < customerDetails.size(); i++) {
                    DBCustomerDetail customerDetail = customerDetails.get(i);
                    List<DBCustomerDetail> detailList = DBManager.getInstance().queryAllDetailsByLineNameForDay(statisticsBean.getRecordUuid(), customerDetail.getPosition());
                    if (!CollectionUtils.isEmpty(detailList)) {
                        collectionList.add(detailList);
                    }
                }

                List<List<Entry>> entryList = TrendChartUtils.toEntryLists(collectionList);
                TrendChartUtils.updateChart(context, mLineChart, entryList, totalList, trendType, statisticsBean.getDrawType());
            }
        } else {
            List<List<DBCustomerDetail>> collectionList = new ArrayList<>();
            List<DBCustomerDetail> totalList = DBManager.getInstance().queryAllDetailsByUuidForDay(statisticsBean.getRecordUuid());
            if (!CollectionUtils.isEmpty(totalList)) {
                collectionList.add(totalList);
            }

            List<List<Entry>> entryList = TrendChartUtils.toEntryLists(collectionList);
            TrendChartUtils.updateChart(context, mLineChart, entryList, totalList, trendType, statisticsBean.getDrawType());
        }
    }

    /**
     * Created on the first showTrendPopup call and kept for later calls.
     */
    private PopupWindow popupWindow;

    /**
     * Does nothing when the popup was never created or is already hidden.
     */
    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Each button sets trendType and the interval label before redrawing, because updateChart
     * receives trendType, then closes the popup.
     */
    private void showTrendPopup(View anchorView) {
        View popupView = LayoutInflater.from(context).inflate(R.layout.item_trend_popup, null);
        popupView.findViewById(R.id.min_every).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                trendType = 0;
                mTrendEveryTxt.setText(R.string.trend_every_5min);
                getMinTrendData();
                dismissPopup();
            }
        });
        popupView.findViewById(R.id.hour_every).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                trendType = 1;
                mTrendEveryTxt.setText(R.string.trend_every_hour);
                getHourTrendData();
                dismissPopup();
            }
        });
        popupView.findViewById(R.id.day_every).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                trendType = 2;
                mTrendEveryTxt.setText(R.string.trend_every_day);
                getDayTrendData();
                dismissPopup();
            }
        });
        // The window is built around the popup view inflated on the first call and reused after
        // that; it is focusable and outside-touchable with a transparent background, so a tap
        // outside closes it.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        }
        // Shifted left by 90dp converted to pixels and 10 pixels down, aligned to the end edge of
        // the anchor.
        popupWindow.showAsDropDown(anchorView, -DensityUtils.dp2px(context, 90.0F), 10, Gravity.END);
    }

    /**
     * Wired by the generated binding class through a debounced click listener.
     */
    @OnClick({R.id.chart_trend_layout})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        // Only chart_trend_layout is bound, so any other id falls through the switch and nothing
        // happens.
        switch (view.getId()) {
            case R.id.chart_trend_layout:
                // 趋势图点击事件
                showTrendPopup(view);
                break;
        }
    }
}
