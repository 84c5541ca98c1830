/*
 * Wires a PaySuccessActivity's views and clicks to the activity. The constructor looks up three
 * views by id, stores them in the activity's fields, and puts debounced click listeners on the
 * close and complete buttons. Both listeners call the same onViewClicked, which tells the buttons
 * apart by view id. unbind undoes all of this and can run only once per binding.
 */
package com.belriria.customerflow.ui.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.customerflow.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  /**
   * Kept only so unbind can detach the close button's listener; nextView serves the complete
   * button in the same way.
   */
  private View titleBackView;

  private View nextView;

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a wrong
    // layout fails here at bind time rather than on first use.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.mMemberExpire = Utils.findRequiredViewAsType(source, R.id.mMemberExpire, "field 'mMemberExpire'", TextView.class);
    target.payCodeImg = Utils.findRequiredViewAsType(source, R.id.pay_code_img, "field 'payCodeImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onViewClicked'");
    nextView = view;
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
    PaySuccessActivity target = this.target;
    // The first call nulls target, so a second call fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.mMemberExpire = null;
    target.payCodeImg = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
