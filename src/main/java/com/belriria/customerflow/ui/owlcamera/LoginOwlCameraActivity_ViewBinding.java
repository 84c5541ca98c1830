/*
 * Binds LoginOwlCameraActivity's annotated fields from the source view and routes clicks on
 * mVisiImg, backView and loginView to its onViewClicked through debouncing listeners. The clicked
 * views are kept so unbind can detach their listeners. unbind works once; a second call throws
 * IllegalStateException because the target has already been cleared.
 */
package com.belriria.customerflow.ui.owlcamera;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.customerflow.R;

public class LoginOwlCameraActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which also marks the binding as released.
   */
  private LoginOwlCameraActivity target;

  /**
   * Kept only so unbind can remove the listener from the eye icon.
   */
  private View visiImgClickView;

  private View backView;

  private View loginView;

  @UiThread
  public LoginOwlCameraActivity_ViewBinding(final LoginOwlCameraActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mMainContentLayout = Utils.findRequiredViewAsType(source, R.id.mMainContentLayout, "field 'mMainContentLayout'", ViewGroup.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.mWifiName = Utils.findRequiredViewAsType(source, R.id.mWifiName, "field 'mWifiName'", TextView.class);
    target.mPasswordEdit = Utils.findRequiredViewAsType(source, R.id.mPasswordEdit, "field 'mPasswordEdit'", EditText.class);
    // mVisiImg is both a field and a click target, so it is found once, cast for the field and
    // reused for the listener.
    View view = Utils.findRequiredView(source, R.id.mVisiImg, "field 'mVisiImg' and method 'onViewClicked'");
    target.mVisiImg = Utils.castView(view, R.id.mVisiImg, "field 'mVisiImg'", ImageView.class);
    visiImgClickView = view;
    // DebouncingOnClickListener ignores a click that arrives right after one it has just handled,
    // so rapid double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // backView and loginView are click targets only, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.backView, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginView, "method 'onViewClicked'");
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
    LoginOwlCameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later unbind call fails at the check above.
    this.target = null;

    target.mMainContentLayout = null;
    target.titleText = null;
    target.mWifiName = null;
    target.mPasswordEdit = null;
    target.mVisiImg = null;

    // Removing the listeners drops their references to the activity once the views are released.
    visiImgClickView.setOnClickListener(null);
    visiImgClickView = null;
    backView.setOnClickListener(null);
    backView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
