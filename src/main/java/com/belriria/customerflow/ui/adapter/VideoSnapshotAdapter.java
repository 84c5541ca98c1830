/*
 * Binds VideoSnapshotBean items as either still snapshots or playable videos. A still shows a
 * start or end label, its date-time, and the snapshot image or a placeholder. A video shows the
 * play hint, a play label and its duration. Its thumbnail comes from the snapshot URL or, when
 * that is empty, from a frame of the video file.
 */
package com.belriria.customerflow.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belriria.customerflow.R;
import com.belriria.customerflow.base.adapter.CommonAdapter;
import com.belriria.customerflow.base.adapter.ViewHolder;
import com.belriria.customerflow.model.bean.VideoSnapshotBean;
import com.belriria.customerflow.util.ChartUtils;
import com.belriria.customerflow.util.DateUtils;
import com.belriria.customerflow.util.ImageLoader;

import java.util.List;

public class VideoSnapshotAdapter extends CommonAdapter<VideoSnapshotBean> {

    public VideoSnapshotAdapter(Context context, List<VideoSnapshotBean> datas) {
        super(context, datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_video_snapshot_layout;
    }

    @Override
    public void convert(ViewHolder holder, int position, Object itemBean) {
        VideoSnapshotBean model = (VideoSnapshotBean) itemBean;
        ImageView snapshotImage = (ImageView) holder.getView(R.id.screenshot_image);
        ImageView videoImage = (ImageView) holder.getView(R.id.video_tips_image);
        TextView titleText = (TextView) holder.getView(R.id.index_text);
        TextView timeText = (TextView) holder.getView(R.id.snapshot_time_text);
        if (!model.isVideo()) {
            ChartUtils.setViewsVisibility(View.GONE,videoImage);
            // A positive start time marks the start snapshot. Any other value, including 0, is
            // treated as the end snapshot and shows endTime instead.
            if (model.getStartTime() > 0) {
                titleText.setText(R.string.customer_flow_start);
                timeText.setText(DateUtils.formatDateTime(model.getStartTime()));
            } else {
                titleText.setText(R.string.customer_flow_end);
                timeText.setText(DateUtils.formatDateTime(model.getEndTime()));
            }
            String snapshot = model.getSnapshotUrl();
            if (!TextUtils.isEmpty(snapshot)) {
                ImageLoader.loadImage(mContext, snapshot, 5, snapshotImage);
            } else {
                snapshotImage.setImageResource(R.drawable.icon_placeholder_video);
            }
        } else {
            ChartUtils.setViewsVisibility(View.VISIBLE,videoImage);
            titleText.setText(mContext.getString(R.string.start_play));
            String snapshot = model.getSnapshotUrl();
            if (!TextUtils.isEmpty(snapshot)) {
                ImageLoader.loadImage(mContext, snapshot, 5, snapshotImage);
            } else {
                // Reached only when the snapshot URL is empty, so every video row still gets a
                // thumbnail source.
                ImageLoader.loadVideoFrame(mContext, model.getVideoPath(), 5, snapshotImage);
            }
            long duration = model.getDuration();
            // A duration of 0 or less is replaced by end minus start; for example, start 5000 and
            // end 20000 give 15000. The label is joined to the value without a space.
            timeText.setText(mContext.getString(R.string.tv_video_duration) + DateUtils.formatDuration(duration > 0 ? duration : (model.getEndTime() - model.getStartTime())));
        }
    }
}
