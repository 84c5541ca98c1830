/*
 * Connects CustomerStatisticsActivity to its layout. The constructor looks up each annotated view
 * in the source view, writes it into the activity's fields, and attaches click listeners that
 * forward to onViewClicked. Each clickable view is also kept in a field of its own so that unbind
 * can remove its listener later. unbind clears the activity's fields and listeners once, and a
 * second call throws.
 */
package com.belriria.customerflow.ui.statistics;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.customerflow.R;

public class CustomerStatisticsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which checks it there to refuse a second call.
   */
  private CustomerStatisticsActivity target;

  private View viewClose;

  private View viewAddress;

  private View viewDuration;

  private View viewSubmit;

  private View viewRemarks;

  private View viewStartTime;

  @UiThread
  public CustomerStatisticsActivity_ViewBinding(final CustomerStatisticsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type. The quoted text names
    // the field in the message.
    target.mMainContentLayout = Utils.findRequiredViewAsType(source, R.id.main_content_layout, "field 'mMainContentLayout'", ViewGroup.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.mDuration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'mDuration'", TextView.class);
    target.mStartTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'mStartTime'", TextView.class);
    target.mRemarks = Utils.findRequiredViewAsType(source, R.id.remarks, "field 'mRemarks'", TextView.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'mSwitch'", Switch.class);
    target.mStartTimeVipExclusive = Utils.findRequiredViewAsType(source, R.id.start_time_vip_exclusive, "field 'mStartTimeVipExclusive'", TextView.class);
    target.mStatisticsDurationVipExclusive = Utils.findRequiredViewAsType(source, R.id.statistics_duration_vip_exclusive, "field 'mStatisticsDurationVipExclusive'", TextView.class);
    target.mRemainStoreTime = Utils.findRequiredViewAsType(source, R.id.remain_store_time, "field 'mRemainStoreTime'", TextView.class);
    target.mRecordVideoSwitchLayout = Utils.findRequiredViewAsType(source, R.id.record_video_switch_layout, "field 'mRecordVideoSwitchLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    viewClose = view;
    // DebouncingOnClickListener drops clicks that arrive right after an accepted one, so a quick
    // double tap acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_layout, "method 'onViewClicked'");
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // All six click listeners feed the same method, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.duration_layout, "method 'onViewClicked'");
    viewDuration = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.remarks_layout, "method 'onViewClicked'");
    viewRemarks = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_time_layout, "method 'onViewClicked'");
    viewStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerStatisticsActivity target = this.target;
    // A second unbind finds target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to the bound views.
    target.mMainContentLayout = null;
    target.titleText = null;
    target.mAddress = null;
    target.mDuration = null;
    target.mStartTime = null;
    target.mRemarks = null;
    target.mSwitch = null;
    target.mStartTimeVipExclusive = null;
    target.mStatisticsDurationVipExclusive = null;
    target.mRemainStoreTime = null;
    target.mRecordVideoSwitchLayout = null;

    // Listeners are removed before the stored views are dropped, so those views no longer call
    // into the activity.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewDuration.setOnClickListener(null);
    viewDuration = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewRemarks.setOnClickListener(null);
    viewRemarks = null;
    viewStartTime.setOnClickListener(null);
    viewStartTime = null;
  }
}
