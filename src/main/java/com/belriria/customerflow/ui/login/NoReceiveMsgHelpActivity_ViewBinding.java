/*
 * Binds NoReceiveMsgHelpActivity's views and back-button click for ButterKnife. The constructor
 * looks up each view in the source view and routes back_btn clicks to onViewClicked, while unbind
 * clears those fields and the listener and can run only once.
 */
package com.belriria.customerflow.ui.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.customerflow.R;

public class NoReceiveMsgHelpActivity_ViewBinding implements Unbinder {
  private NoReceiveMsgHelpActivity target;

  private View backBtnView;

  @UiThread
  public NoReceiveMsgHelpActivity_ViewBinding(final NoReceiveMsgHelpActivity target, View source) {
    this.target = target;

    View view;
    // The "required" lookups fail at bind time when an id is missing or the view has a different
    // type.
    target.mMainContentLayout = Utils.findRequiredViewAsType(source, R.id.main_content_layout, "field 'mMainContentLayout'", ViewGroup.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    // The back button is kept so unbind can detach its listener later.
    backBtnView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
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
    NoReceiveMsgHelpActivity target = this.target;
    // A second unbind call throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainContentLayout = null;
    target.titleText = null;
    target.mContent = null;

    // Clearing the listener drops the anonymous class's reference to the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
