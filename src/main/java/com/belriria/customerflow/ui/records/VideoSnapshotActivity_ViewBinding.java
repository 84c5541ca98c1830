/*
 * Connects VideoSnapshotActivity's toolbar, title, list and content views to its fields. Taps on
 * the back arrow and the more-menu icon both go to its single onViewClicked, which picks the
 * action by view id, and they pass through debouncing listeners. unbind nulls the six fields,
 * detaches both listeners and throws if the binding was already cleared.
 */
package com.belriria.customerflow.ui.records;

import com.belriria.customerflow.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VideoSnapshotActivity_ViewBinding implements Unbinder {
  private VideoSnapshotActivity target;

  /**
   * The click views are held here so unbind can clear their listeners, which capture the activity,
   * after the activity's fields are nulled.
   */
  private View viewLeftArrow;

  private View viewRightMore;

  @UiThread
  public VideoSnapshotActivity_ViewBinding(final VideoSnapshotActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'mContentView'", ViewGroup.class);
    // Each lookup throws if the id is missing or the view has another type, so the toolbar in the
    // layout must be an androidx Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'leftArrow' and method 'onViewClicked'");
    target.leftArrow = Utils.castView(view, R.id.back, "field 'leftArrow'", ImageView.class);
    viewLeftArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_more_menu, "field 'rightMore' and method 'onViewClicked'");
    target.rightMore = Utils.castView(view, R.id.right_more_menu, "field 'rightMore'", ImageView.class);
    viewRightMore = view;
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
    VideoSnapshotActivity target = this.target;
    // Setting target to null marks the binding as cleared, and the check above makes a repeated
    // unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.mRecyclerView = null;
    target.mContentView = null;
    target.toolbar = null;
    target.leftArrow = null;
    target.rightMore = null;

    viewLeftArrow.setOnClickListener(null);
    viewLeftArrow = null;
    viewRightMore.setOnClickListener(null);
    viewRightMore = null;
  }
}
