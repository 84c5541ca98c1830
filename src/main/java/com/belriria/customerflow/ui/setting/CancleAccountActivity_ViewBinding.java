/*
 * Binds the account-cancel screen to its layout. The constructor finds the title text view and the
 * close view in source, stores the first on the activity and keeps the second here, and forwards
 * debounced close clicks to onViewClicked. unbind releases both references and may run only once.
 */
package com.belriria.customerflow.ui.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.customerflow.R;

public class CancleAccountActivity_ViewBinding implements Unbinder {
  private CancleAccountActivity target;

  private View closeView;

  @UiThread
  public CancleAccountActivity_ViewBinding(final CancleAccountActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    closeView = view;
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
    CancleAccountActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding must be released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
