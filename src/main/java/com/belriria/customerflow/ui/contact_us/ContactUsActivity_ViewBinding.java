/*
 * Wires the contact-us activity's views to its fields and click handler when it is constructed,
 * and undoes that wiring in unbind. The constructor finds each view in the given source view and
 * assigns it to a field on the target. For each clickable view it also keeps a reference, so that
 * unbind can later detach the listener. unbind is meant to run once after construction; a second
 * call throws.
 */
package com.belriria.customerflow.ui.contact_us;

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

/**
 * Binds five fields of the contact-us screen and sends clicks on the right title, close, cancel
 * and confirm buttons to one onViewClicked.
 */
public class ContactUsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it also marks whether the bindings are still live.
   */
  private ContactUsActivity target;

  /**
   * Kept only so unbind can clear this view's listener; the other three view fields serve the same
   * purpose.
   */
  private View rightTitleView;

  private View headerCloseView;

  private View cancelView;

  private View confirmView;

  @UiThread
  public ContactUsActivity_ViewBinding(final ContactUsActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the source layout, so a layout without any
    // of these ids fails at bind time rather than leaving a null field.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleText'", TextView.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", ViewGroup.class);
    // The right title is both a field and a click target, so it is found once, cast for the field,
    // and also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.right_title, "field 'mRightTitle' and method 'onViewClicked'");
    target.mRightTitle = Utils.castView(view, R.id.right_title, "field 'mRightTitle'", TextView.class);
    rightTitleView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap calls onViewClicked once. Each of the four listeners passes
    // the clicked view, which lets onViewClicked branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.media_items, "field 'mRecyclerView'", RecyclerView.class);
    target.mLandscapeVideoLayout = Utils.findRequiredViewAsType(source, R.id.landscape_video_layout, "field 'mLandscapeVideoLayout'", RelativeLayout.class);
    // The close button has no field on the activity, so this binding holds the only reference to
    // it.
    view = Utils.findRequiredView(source, R.id.headerCloseIv, "method 'onViewClicked'");
    headerCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    confirmView = view;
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
    ContactUsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a later unbind call hits the guard even if a step below
    // throws.
    this.target = null;

    target.titleText = null;
    target.mTitleLayout = null;
    target.mRightTitle = null;
    target.mRecyclerView = null;
    target.mLandscapeVideoLayout = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so these views
    // no longer reference it.
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    headerCloseView.setOnClickListener(null);
    headerCloseView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
