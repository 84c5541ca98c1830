/*
 * Binds OwlNotLoginActivity's four view fields to its layout by resource id, with a type check on
 * each. Clicks on the back image and the login button are forwarded through debounced listeners to
 * the activity's onViewClicked. unbind nulls those fields, removes both listeners, and throws if
 * it is called a second time.
 */
package com.belriria.customerflow.ui.owlcamera;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.customerflow.R;

public class OwlNotLoginActivity_ViewBinding implements Unbinder {
  private OwlNotLoginActivity target;

  /**
   * These two views have no activity field. They are kept here only so unbind can remove their
   * click listeners.
   */
  private View backView;

  private View loginView;

  @UiThread
  public OwlNotLoginActivity_ViewBinding(OwlNotLoginActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is missing or the view is not of the stated type, naming
    // the field in the message.
    target.mMainContentLayout = Utils.findRequiredViewAsType(source, R.id.owl_camera_main_layout, "field 'mMainContentLayout'", ViewGroup.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleText'", TextView.class);
    target.mNotLoginLayout = Utils.findRequiredViewAsType(source, R.id.owl_not_login_main_layout, "field 'mNotLoginLayout'", ViewGroup.class);
    target.mTips = Utils.findRequiredViewAsType(source, R.id.owl_tip_tv, "field 'mTips'", TextView.class);
    // Both click targets forward the clicked view, so the activity's switch on view id decides
    // between closing and opening login.
    view = Utils.findRequiredView(source, R.id.left_img, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.owl_login_btn, "method 'onViewClicked'");
    loginView = view;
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
    OwlNotLoginActivity target = this.target;
    // A null target means unbind already ran, because the next line clears it on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainContentLayout = null;
    target.titleText = null;
    target.mNotLoginLayout = null;
    target.mTips = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // captured target after unbinding.
    backView.setOnClickListener(null);
    backView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
