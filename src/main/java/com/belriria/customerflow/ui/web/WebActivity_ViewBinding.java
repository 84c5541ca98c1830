/*
 * Connects a WebActivity's toolbar, frame, WebView, title and progress bar fields to views found
 * by id in the given source view. It also attaches a debounced listener on the back icon that
 * calls the activity's onViewClicked. unbind clears these fields and the listener, and can run
 * only once per binding.
 */
package com.belriria.customerflow.ui.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.customerflow.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  /**
   * Kept so unbind can remove the back icon's listener, since the activity holds no field for that
   * view.
   */
  private View titleBackView;

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, so every bound field
    // is non-null once construction succeeds.
    target.mToolBarLayout = Utils.findRequiredViewAsType(source, R.id.ll_web_toolbar, "field 'mToolBarLayout'", LinearLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'mFrameLayout'", FrameLayout.class);
    target.vWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'vWebView'", WebView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'titleText'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back_id, "method 'onViewClicked'");
    titleBackView = view;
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
    WebActivity target = this.target;
    // A repeated unbind fails here, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBarLayout = null;
    target.mFrameLayout = null;
    target.vWebView = null;
    target.titleText = null;
    target.mProgressBar = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
