/*
 * Wires CameraGuideActivity's @BindView fields and its skip click handler to views inside a given
 * root view, and undoes that in unbind. The constructor looks up each id and assigns the field,
 * failing at once if a view is missing or has the wrong type. unbind clears the fields and the
 * listener and may run only once.
 */
package com.belriria.customerflow.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.customerflow.R;
import com.belriria.customerflow.widget.banner.ViewIndicator;

public class CameraGuideActivity_ViewBinding implements Unbinder {
  private CameraGuideActivity target;

  /**
   * Keeps the skip view so unbind can still remove its click listener after the activity's field
   * has been nulled.
   */
  private View view2;

  @UiThread
  public CameraGuideActivity_ViewBinding(CameraGuideActivity target, View source) {
    this.target = target;

    View view;
    target.mMainContentLayout = Utils.findRequiredViewAsType(source, R.id.main_contenet_layout, "field 'mMainContentLayout'", ViewGroup.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mViewIndicator = Utils.findRequiredViewAsType(source, R.id.view_indicator, "field 'mViewIndicator'", ViewIndicator.class);
    // A single lookup serves both the mSkip field and the click handler, which is why the
    // description names both.
    view = Utils.findRequiredView(source, R.id.skip, "field 'mSkip' and method 'onViewClicked'");
    target.mSkip = Utils.castView(view, R.id.skip, "field 'mSkip'", TextView.class);
    view2 = view;
    // The debouncing listener drops a repeat click that arrives before the first one is handled,
    // so a double tap does not run the exit sequence twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraGuideActivity target = this.target;
    // target is nulled just below, so a second unbind throws here instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainContentLayout = null;
    target.mViewPager = null;
    target.mViewIndicator = null;
    target.mSkip = null;

    view2.setOnClickListener(null);
    view2 = null;
  }
}
