/*
 * Wires the activity's annotated fields and click handler to the inflated layout. The constructor
 * looks up each required view, stores five of them in the activity's fields, and gives four views
 * a debounced listener that forwards to onViewClicked. Those four views are also kept here so
 * unbind can detach their listeners and release every reference.
 */
package com.belriria.customerflow.ui.video;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.customerflow.R;

public class VideoPickerActivity_ViewBinding implements Unbinder {
  private VideoPickerActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity also holds this view as
   * mRightTitle.
   */
  private View rightTitleView;

  private View backView;

  private View folderView;

  private View tipsCloseView;

  @UiThread
  public VideoPickerActivity_ViewBinding(final VideoPickerActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", ViewGroup.class);
    // right_title is the one view that is both bound to a field and clicked, so it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.right_title, "field 'mRightTitle' and method 'onViewClicked'");
    target.mRightTitle = Utils.castView(view, R.id.right_title, "field 'mRightTitle'", TextView.class);
    rightTitleView = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLandscapeVideoLayout = Utils.findRequiredViewAsType(source, R.id.landscape_video_layout, "field 'mLandscapeVideoLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.folder_layout, "method 'onViewClicked'");
    folderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.landscape_video_tips_close, "method 'onViewClicked'");
    tipsCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPickerActivity target = this.target;
    // A binding can be released only once: target is nulled next, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.mTitleLayout = null;
    target.mRightTitle = null;
    target.mRecyclerView = null;
    target.mLandscapeVideoLayout = null;

    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    backView.setOnClickListener(null);
    backView = null;
    folderView.setOnClickListener(null);
    folderView = null;
    tipsCloseView.setOnClickListener(null);
    tipsCloseView = null;
  }
}
