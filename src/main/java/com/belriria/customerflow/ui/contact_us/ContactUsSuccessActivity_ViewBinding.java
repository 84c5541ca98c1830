/*
 * Connects the success screen's contract code image to its field and sends clicks on the header
 * close and back buttons to onViewClicked. Each listener is debounced against quick repeat taps.
 * Both buttons are kept so unbind can detach their listeners; unbind also nulls the field and
 * throws if called twice.
 */
package com.belriria.customerflow.ui.contact_us;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.customerflow.R;

public class ContactUsSuccessActivity_ViewBinding implements Unbinder {
  private ContactUsSuccessActivity target;

  private View headerCloseView;

  private View backView;

  @UiThread
  public ContactUsSuccessActivity_ViewBinding(final ContactUsSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout has no view with this id.
    target.contractCode = Utils.findRequiredViewAsType(source, R.id.contract_code, "field 'contractCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.headerCloseIv, "method 'onViewClicked'");
    headerCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.backIv, "method 'onViewClicked'");
    backView = view;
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
    ContactUsSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the guard above.
    this.target = null;

    target.contractCode = null;

    headerCloseView.setOnClickListener(null);
    headerCloseView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
