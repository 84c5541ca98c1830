/*
 * Binds CameraGuideActivity's four view fields and sends skip-button clicks to its onViewClicked;
 * unbind clears the fields and that listener.
 */
package com.belriria.customerflow.ui.camera;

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
  private CameraGuideActivity activity;

  /**
   * Kept so that unbind can remove the skip listener without another lookup.
   */
  private View skipView;

  @UiThread
  public CameraGuideActivity_ViewBinding(CameraGuideActivity activity, View view) {
    this.activity = activity;

    activity.mMainContentLayout = Utils.findRequiredViewAsType(view, R.id.mMainContentLayout, "field 'mMainContentLayout'", ViewGroup.class);
    activity.mViewPager = Utils.findRequiredViewAsType(view, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    activity.mViewIndicator = Utils.findRequiredViewAsType(view, R.id.mViewIndicator, "field 'mViewIndicator'", ViewIndicator.class);
    // This reassigns the root parameter to the skip view, so any lookup placed after this line
    // would search the skip view instead of the layout root.
    view = Utils.findRequiredView(view, R.id.mSkip, "field 'mSkip' and method 'onViewClicked'");
    activity.mSkip = Utils.castView(view, R.id.mSkip, "field 'mSkip'", TextView.class);
    skipView = view;
    // This listener is debounced like the other bindings, so rapid repeat taps on skip reach
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraGuideActivity target = activity;
    // A second call throws here because activity is nulled on the first call; without this check,
    // skipView.setOnClickListener would fail on null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.mMainContentLayout = null;
    target.mViewPager = null;
    target.mViewIndicator = null;
    target.mSkip = null;

    skipView.setOnClickListener(null);
    skipView = null;
  }
}
