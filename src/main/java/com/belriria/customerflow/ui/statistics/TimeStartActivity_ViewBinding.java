/*
 * Connects TimeStartActivity's views to its fields by resource id. Clicks on the custom-time
 * layout and on the back button are routed to onViewClicked through debouncing listeners, and
 * unbind undoes all of this. The constructor must run after the layout has been inflated, because
 * each required lookup throws if the id is missing or the view has the wrong type.
 */
package com.belriria.customerflow.ui.statistics;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.customerflow.R;

public class TimeStartActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used as the marker that bindings still exist.
   */
  private TimeStartActivity target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View viewCustomLayout;

  private View viewBack;

  @UiThread
  public TimeStartActivity_ViewBinding(final TimeStartActivity target, View source) {
    this.target = target;

    View view;
    target.mMainContentLayout = Utils.findRequiredViewAsType(source, R.id.main_content_layout, "field 'mMainContentLayout'", ViewGroup.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // Looked up once as a plain View and then cast, because this one view both fills mCustomLayout
    // and acts as a click source.
    view = Utils.findRequiredView(source, R.id.custom_layout, "field 'mCustomLayout' and method 'onViewClicked'");
    target.mCustomLayout = Utils.castView(view, R.id.custom_layout, "field 'mCustomLayout'", LinearLayout.class);
    viewCustomLayout = view;
    // The debouncing listener ignores repeat clicks that arrive before the first has been handled,
    // so a double tap does not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mStartTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'mStartTime'", TextView.class);
    // The back button has no field and only gets a click handler, so only its view reference is
    // kept.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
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
    TimeStartActivity target = this.target;
    // A second call throws, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainContentLayout = null;
    target.titleText = null;
    target.mCustomLayout = null;
    target.mRecyclerView = null;
    target.mStartTime = null;

    // Listeners are removed before the references are dropped, so the detached views can no longer
    // call into the activity.
    viewCustomLayout.setOnClickListener(null);
    viewCustomLayout = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
