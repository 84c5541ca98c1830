/*
 * Binds one counting-record row per DBCustomersStatistics. A row shows location and remarks
 * (highlighted when a search keyword is set), time range, duration, date with weekday, a status
 * badge with either a people count or a progress bar, and a thumbnail. An edit flag switches rows
 * between two modes. In browse mode a tap opens the record and a menu icon is shown. In select
 * mode taps toggle the record's selected and date-selected flags. These flags live on the record
 * objects, so they survive rebinding, and every user action is reported through
 * OnVideoClickListener.
 */
package com.belriria.customerflow.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belriria.customerflow.R;
import com.belriria.customerflow.base.adapter.CommonAdapter;
import com.belriria.customerflow.base.adapter.ViewHolder;
import com.belriria.customerflow.model.bean.db.DBCustomersStatistics;
import com.belriria.customerflow.util.ChartUtils;
import com.belriria.customerflow.util.DateUtils;
import com.belriria.customerflow.util.HighlightUtils;
import com.belriria.customerflow.util.ImageLoader;
import com.belriria.customerflow.util.MediaFileUtil;
import com.belriria.customerflow.util.NumberFormatUtils;

import java.util.List;

public class StatisticalRecordsAdapter extends CommonAdapter<DBCustomersStatistics> {

    /**
     * Read on every bind and inside each click handler. setEditMode does not refresh rows itself,
     * so the caller has to trigger a rebind before visible rows change.
     */
    private boolean editMode = false;
    private OnVideoClickListener videoClickListener;
    /**
     * Null or empty means no highlighting. Like editMode, it affects only rows bound after
     * setKeyword is called.
     */
    private String keyword;

    public StatisticalRecordsAdapter(Context context, List<DBCustomersStatistics> datas) {
        super(context, datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_statistical_records;
    }

    @Override
    public void convert(ViewHolder holder, final int position, Object itemBean) {
        // The cast is unchecked, and an item of any other type throws ClassCastException.
        final DBCustomersStatistics dbCustomerStatistics = (DBCustomersStatistics) itemBean;
        TextView placeText = (TextView) holder.getView(R.id.location_text);
        ImageView screenshotImage = (ImageView) holder.getView(R.id.screenshot_image);
        TextView timeText = (TextView) holder.getView(R.id.time_text);
        TextView durationText = (TextView) holder.getView(R.id.duration_text);
        TextView customersText = (TextView) holder.getView(R.id.customers_text);
        ImageView selectedImage = (ImageView) holder.getView(R.id.selected_image);
        ImageView videoSelectedImage = (ImageView) holder.getView(R.id.video_selected_image);
        TextView dateText = (TextView) holder.getView(R.id.date_text);
        RelativeLayout itemLayout = (RelativeLayout) holder.getView(R.id.item_layout);
        LinearLayout dateLayout = (LinearLayout) holder.getView(R.id.date_layout);
        TextView remarksText = (TextView) holder.getView(R.id.remarks_text);
        ImageView menuImage = (ImageView) holder.getView(R.id.menu_image);
        ImageView videoTipsImage = (ImageView) holder.getView(R.id.video_tips_image);
        LinearLayout contentLayout = (LinearLayout) holder.getView(R.id.content_layout);
        View customersLayout = holder.getView(R.id.customer_layout);
        View progressLayout = holder.getView(R.id.progress_layout);
        TextView statusText = (TextView) holder.getView(R.id.status_text);
        ProgressBar progressBar = (ProgressBar) holder.getView(R.id.progress_bar);
        TextView progressText = (TextView) holder.getView(R.id.progress_text);
        String remarks = dbCustomerStatistics.getMemo();
        // Remarks are always set, to "" when empty, so a reused row view cannot keep text from an
        // earlier record.
        if (TextUtils.isEmpty(keyword)) {
            placeText.setText(dbCustomerStatistics.getLocation());
            if (!TextUtils.isEmpty(remarks)) {
                remarksText.setText(remarks);
            } else {
                remarksText.setText("");
            }
        } else {
            placeText.setText(HighlightUtils.highlightText(ContextCompat.getColor(mContext, R.color.AC_main_color), dbCustomerStatistics.getLocation(), keyword));
            if (!TextUtils.isEmpty(remarks)) {
                remarksText.setText(HighlightUtils.highlightText(ContextCompat.getColor(mContext, R.color.AC_main_color), remarks, keyword));
            } else {
                remarksText.setText("");
            }
        }

        long duration = dbCustomerStatistics.getDuration();
        timeText.setText(mContext.getString(R.string.tv_time) + " " + DateUtils.formatTime(dbCustomerStatistics.getStartTime()) + " - " + DateUtils.formatTime(dbCustomerStatistics.getFinishTime()));
        // A stored duration of 0 or less falls back to finish minus start, in the timestamps' own
        // units. For example, start 1000 and finish 61000 give 60000.
        durationText.setText(mContext.getString(R.string.tv_st_duration) + " " + DateUtils.formatDuration(duration > 0 ? duration : (dbCustomerStatistics.getFinishTime() - dbCustomerStatistics.getStartTime())));
        String dateString = DateUtils.formatDate(dbCustomerStatistics.getStartTime());
        // getWeek receives the formatted date string, not the timestamp.
        dateText.setText(dateString + " (" + DateUtils.getWeek(dateString) + ")");

        // Status 2 shows a progress bar with "--" as the count. Status 6 shows the failure badge
        // with "--". Status 0 and every unlisted value get the same time-out badge and the
        // formatted count.
        int taskStatus = dbCustomerStatistics.getTaskStatus();
        if (taskStatus == 0) {
            statusText.setBackgroundResource(R.drawable.shape_statistics_success_bg);
            statusText.setTextColor(ContextCompat.getColor(mContext, R.color.EC_statistics_success_txt));
            statusText.setText(mContext.getString(R.string.statistical_status_time_out));
            ChartUtils.setViewsVisibility(View.GONE, progressLayout);
            ChartUtils.setViewsVisibility(View.VISIBLE, customersLayout);
            customersText.setText(NumberFormatUtils.formatThousands(dbCustomerStatistics.getAmount()) + mContext.getString(R.string.tv_st_people));
        } else if (taskStatus == 2) {
            statusText.setBackgroundResource(R.drawable.shape_statistics_operating_bg);
            statusText.setTextColor(ContextCompat.getColor(mContext, R.color.EC_statistics_operating_txt));
            statusText.setText(mContext.getString(R.string.statistical_status_operating));
            ChartUtils.setViewsVisibility(View.GONE, customersLayout);
            ChartUtils.setViewsVisibility(View.VISIBLE, progressLayout);
            // The same value feeds both the percent label and the bar. For example, 45 shows "45%"
            // and sets the bar to 45.
            int progress = dbCustomerStatistics.getRealStatisticsProgress();
            progressText.setText(progress + "%");
            progressBar.setProgress(progress);
            customersText.setText("--");
        } else if (taskStatus == 6) {
            statusText.setBackgroundResource(R.drawable.shape_statistics_fail_bg);
            statusText.setTextColor(ContextCompat.getColor(mContext, R.color.EC_statistics_fail_txt));
            statusText.setText(mContext.getString(R.string.statistical_status_fail));
            ChartUtils.setViewsVisibility(View.GONE, progressLayout);
            ChartUtils.setViewsVisibility(View.VISIBLE, customersLayout);
            customersText.setText("--");
        } else {
            statusText.setBackgroundResource(R.drawable.shape_statistics_success_bg);
            statusText.setTextColor(ContextCompat.getColor(mContext, R.color.EC_statistics_success_txt));
            statusText.setText(mContext.getString(R.string.statistical_status_time_out));
            ChartUtils.setViewsVisibility(View.GONE, progressLayout);
            ChartUtils.setViewsVisibility(View.VISIBLE, customersLayout);
            customersText.setText(NumberFormatUtils.formatThousands(dbCustomerStatistics.getAmount()) + mContext.getString(R.string.tv_st_people));
        }

        if (editMode) {
            ChartUtils.setViewsVisibility(View.VISIBLE, videoSelectedImage);
        } else {
            ChartUtils.setViewsVisibility(View.GONE, videoSelectedImage);
        }

        // In edit mode menuImage becomes INVISIBLE rather than GONE, so it still takes up its
        // space while hidden.
        if (!editMode) {
            ChartUtils.setViewsVisibility(View.GONE, selectedImage);
            ChartUtils.setViewsVisibility(View.VISIBLE, menuImage);
        } else {
            ChartUtils.setViewsVisibility(View.INVISIBLE, menuImage);
            ChartUtils.setViewsVisibility(View.VISIBLE, selectedImage);
        }

        selectedImage.setSelected(dbCustomerStatistics.isSelected());
        // Both position and the record are captured at bind time, so the handler reports the
        // position the row had when it was last bound.
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!editMode) {
                    if (videoClickListener != null) {
                        videoClickListener.onItemClick(position, dbCustomerStatistics);
                    }
                } else {
                    // The flag is flipped on the record first. notifyItemChanged, with the
                    // selected_image id as payload, then asks for this row to be rebound so
                    // selectedImage picks up the new state.
                    dbCustomerStatistics.setSelected(!dbCustomerStatistics.isSelected());
                    notifyItemChanged(position, R.id.selected_image);
                    if (videoClickListener != null) {
                        videoClickListener.onVideoClick(position, dbCustomerStatistics);
                    }
                }
            }
        });

        // Set from isDateSelected on each bind, which is how a date toggle becomes visible once
        // the row is rebound.
        videoSelectedImage.setSelected(dbCustomerStatistics.isDateSelected());
        dateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside edit mode, taps on the date area do nothing. In edit mode the record's
                // date flag is flipped, but no rebind is requested here, so videoSelectedImage
                // shows the change only when the row is next bound.
                if (!editMode) return;
                dbCustomerStatistics.setDateSelected(!dbCustomerStatistics.isDateSelected());
                if (videoClickListener != null) {
                    videoClickListener.onVideoDateClick(position, dbCustomerStatistics);
                }
            }
        });

        menuImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler does not check editMode itself.
                if (videoClickListener != null) {
                    videoClickListener.onShowMenuDialog(position,dbCustomerStatistics);
                }
            }
        });

        // The tag lets code that holds only the row view get its record back through getTag().
        holder.itemView.setTag(dbCustomerStatistics);
        String videoPath = dbCustomerStatistics.getVideoPath();
        String predictPath = dbCustomerStatistics.getPhotoPath();
        // A valid video path shows the play hint icon even when a photo is used as the thumbnail.
        boolean isVideo = MediaFileUtil.isValidPath(videoPath);
        boolean isPhoto = MediaFileUtil.isValidPath(predictPath);
        ChartUtils.setViewsVisibility(isVideo ? View.VISIBLE : View.GONE, videoTipsImage);
        // Thumbnail priority: photo, then video frame, then snapshot
        if (isPhoto) {
            ImageLoader.loadImage(mContext, predictPath
                    , 7, screenshotImage);
        } else if (isVideo) {
            ImageLoader.loadVideoFrame(mContext, videoPath
                    , 7, screenshotImage);
        } else {
            // With no valid photo or video path, a non-empty snapshot string is loaded, and
            // otherwise the error placeholder is set. Every branch therefore assigns the
            // thumbnail.
            if (!TextUtils.isEmpty(dbCustomerStatistics.getSnapshot())) {
                ImageLoader.loadImage(mContext, dbCustomerStatistics.getSnapshot()
                        , 7, screenshotImage);
            } else {
                screenshotImage.setImageResource(R.drawable.icon_placeholder_error);
            }
        }
    }

    public void setOnVideoClickListener(OnVideoClickListener onVideoClickListener) {
        this.videoClickListener = onVideoClickListener;
    }

    public void setEditMode(boolean isEdit) {
        this.editMode = isEdit;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Row callbacks, each given the bind-time position and the record. onItemClick fires in browse
     * mode, onVideoClick after a selection toggle, onVideoDateClick after a date toggle, and
     * onShowMenuDialog from the menu icon.
     */
    public interface OnVideoClickListener {
        void onItemClick(int position,DBCustomersStatistics item);
        void onVideoClick(int position,DBCustomersStatistics item);
        void onVideoDateClick(int position,DBCustomersStatistics item);
        void onShowMenuDialog(int position,DBCustomersStatistics item);
        void onRemarksModify(int position,DBCustomersStatistics item);
    }
}
