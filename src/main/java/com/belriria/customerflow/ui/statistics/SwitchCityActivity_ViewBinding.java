/*
 * Binds SwitchCityActivity's annotated fields to layout views by id and sends clicks on the cancel
 * icon and the back button to onViewClicked. Clickable views are held here so unbind can remove
 * their listeners after nulling the activity's fields. unbind may run only once.
 */
package com.belriria.customerflow.ui.statistics;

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

import me.yokeyword.indexablerv.IndexableLayout;

public class SwitchCityActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a second unbind finds it null and throws IllegalStateException.
   */
  private SwitchCityActivity target;

  /**
   * Held only to detach the click listener in unbind.
   */
  private View cancelImgView;

  private View backView;

  @UiThread
  public SwitchCityActivity_ViewBinding(final SwitchCityActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the view is missing or of
    // the wrong type.
    target.mMainContentLayout = Utils.findRequiredViewAsType(source, R.id.main_content_layout, "field 'mMainContentLayout'", ViewGroup.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.indexableLayout = Utils.findRequiredViewAsType(source, R.id.indexableLayout, "field 'indexableLayout'", IndexableLayout.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEditText'", EditText.class);
    // This view is bound both as mCancleImg and as a click target for onViewClicked.
    view = Utils.findRequiredView(source, R.id.et_search_cancle, "field 'mCancleImg' and method 'onViewClicked'");
    target.mCancleImg = Utils.castView(view, R.id.et_search_cancle, "field 'mCancleImg'", ImageView.class);
    cancelImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back_img has no field in the activity and is found only to attach its click listener.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backView = view;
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
    SwitchCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainContentLayout = null;
    target.titleText = null;
    target.rightText = null;
    target.indexableLayout = null;
    target.mEditText = null;
    target.mCancleImg = null;

    // Detaching the listeners drops their references to the activity.
    cancelImgView.setOnClickListener(null);
    cancelImgView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
