/*
 * Binds CancleAccountActivity's title field and attaches its close click handler inside a root
 * view, then reverses both in unbind, which throws if called a second time. A missing or wrongly
 * typed view fails at bind time rather than later.
 */
package com.belriria.customerflow.ui;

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

  /**
   * The close view has no field on the activity, so this reference is the only way unbind can
   * reach it to clear its listener.
   */
  private View view2;

  @UiThread
  public CancleAccountActivity_ViewBinding(CancleAccountActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // The description names only the method because close is bound for clicks alone.
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    view2 = view;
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
    CancleAccountActivity target = this.target;
    // target is nulled right after this check, so the bindings can be cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;

    view2.setOnClickListener(null);
    view2 = null;
  }
}
