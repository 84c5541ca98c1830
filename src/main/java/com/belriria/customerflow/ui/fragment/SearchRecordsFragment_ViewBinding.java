/*
 * Binds SearchRecordsFragment's RecyclerView, the select-all and delete TextViews, the bottom bar
 * and the no-result view from a root view. Clicks on select-all and delete both go to
 * onViewClicked through ButterKnife's DebouncingOnClickListener, which drops a click that comes
 * while an earlier one is still being handled. unbind nulls every bound field and detaches both
 * click listeners. It works only once, because target is nulled first and a second call throws
 * IllegalStateException.
 */
package com.belriria.customerflow.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.customerflow.R;

public class SearchRecordsFragment_ViewBinding implements Unbinder {
  private SearchRecordsFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View selectAllView;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View selectDeleteView;

  @UiThread
  public SearchRecordsFragment_ViewBinding(final SearchRecordsFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Throws if no view with this id exists; the message names both the field and the click method
    // bound to it.
    view = Utils.findRequiredView(source, R.id.select_all, "field 'mSelectAll' and method 'onViewClicked'");
    // Throws if the found view is not a TextView.
    target.mSelectAll = Utils.castView(view, R.id.select_all, "field 'mSelectAll'", TextView.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_delete, "field 'mSelectDelete' and method 'onViewClicked'");
    target.mSelectDelete = Utils.castView(view, R.id.select_delete, "field 'mSelectDelete'", TextView.class);
    selectDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Required like the others, so a layout missing bottom_layout or no_result fails at bind time.
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomLayout'", LinearLayout.class);
    target.mNoResult = Utils.findRequiredViewAsType(source, R.id.no_result, "field 'mNoResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchRecordsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSelectAll = null;
    target.mSelectDelete = null;
    target.mBottomLayout = null;
    target.mNoResult = null;

    // Removing the listeners stops these views from holding the fragment through their click
    // callbacks.
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    selectDeleteView.setOnClickListener(null);
    selectDeleteView = null;
  }
}
