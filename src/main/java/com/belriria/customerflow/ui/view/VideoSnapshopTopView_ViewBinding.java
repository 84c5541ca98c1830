/*
 * Binds VideoSnapshopTopView to its inflated layout, in the form ButterKnife generates. The
 * constructor looks up each required view in the source by id, casts it to the field's type and
 * assigns it to the target. It also routes clicks on the chart trend layout to onViewClicked.
 * unbind reverses this by nulling every field and removing the click listener, and it may be
 * called only once.
 */
package com.belriria.customerflow.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.customerflow.R;
import com.github.mikephil.charting.charts.LineChart;

public class VideoSnapshopTopView_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private VideoSnapshopTopView target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View chartTrendLayoutView;

  @UiThread
  public VideoSnapshopTopView_ViewBinding(final VideoSnapshopTopView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when an id is missing or has the wrong
    // type, so a layout change that drops one of these ids breaks construction.
    target.customerText = Utils.findRequiredViewAsType(source, R.id.customer_txt, "field 'customerText'", TextView.class);
    target.locationText = Utils.findRequiredViewAsType(source, R.id.video_location, "field 'locationText'", TextView.class);
    target.startTimeText = Utils.findRequiredViewAsType(source, R.id.start_time_txt, "field 'startTimeText'", TextView.class);
    target.endTimeText = Utils.findRequiredViewAsType(source, R.id.end_time_txt, "field 'endTimeText'", TextView.class);
    target.validText = Utils.findRequiredViewAsType(source, R.id.video_valid_duration, "field 'validText'", TextView.class);
    target.noteText = Utils.findRequiredViewAsType(source, R.id.video_note, "field 'noteText'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.video_type, "field 'mType'", TextView.class);
    target.mCustomeDetailImg = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'mCustomeDetailImg'", ImageView.class);
    target.mDetailFrameCount = Utils.findRequiredViewAsType(source, R.id.detail_frame_count, "field 'mDetailFrameCount'", TextView.class);
    target.mDetailFrameLayout = Utils.findRequiredViewAsType(source, R.id.detail_frame, "field 'mDetailFrameLayout'", LinearLayout.class);
    target.mLineDetailLayout = Utils.findRequiredViewAsType(source, R.id.detail_line, "field 'mLineDetailLayout'", LinearLayout.class);
    target.mLineTrendLayout = Utils.findRequiredViewAsType(source, R.id.trend_line_layout, "field 'mLineTrendLayout'", LinearLayout.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mLineChart'", LineChart.class);
    target.mTrendEveryTxt = Utils.findRequiredViewAsType(source, R.id.trend_every, "field 'mTrendEveryTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chart_trend_layout, "method 'onViewClicked'");
    chartTrendLayoutView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so the popup
    // is not opened twice by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoSnapshopTopView target = this.target;
    // A second unbind call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customerText = null;
    target.locationText = null;
    target.startTimeText = null;
    target.endTimeText = null;
    target.validText = null;
    target.noteText = null;
    target.mType = null;
    target.mCustomeDetailImg = null;
    target.mDetailFrameCount = null;
    target.mDetailFrameLayout = null;
    target.mLineDetailLayout = null;
    target.mLineTrendLayout = null;
    target.mLineChart = null;
    target.mTrendEveryTxt = null;

    // Removing the listener drops the reference the clicked view held to the target.
    chartTrendLayoutView.setOnClickListener(null);
    chartTrendLayoutView = null;
  }
}
