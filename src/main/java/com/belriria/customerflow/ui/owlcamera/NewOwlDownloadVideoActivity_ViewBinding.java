/*
 * Binds NewOwlDownloadVideoActivity's ten annotated fields from the source view and routes clicks
 * on mPLayImg and backView to its onViewClicked through debouncing listeners. unbind nulls every
 * field, removes both listeners and may run only once; a second call throws IllegalStateException.
 */
package com.belriria.customerflow.ui.owlcamera;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.customerflow.R;
import com.belriria.customerflow.widget.camera.CropZoomView;

public class NewOwlDownloadVideoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which also marks the binding as released.
   */
  private NewOwlDownloadVideoActivity target;

  /**
   * Kept only so unbind can remove the play icon's listener.
   */
  private View playImgClickView;

  private View backView;

  @UiThread
  public NewOwlDownloadVideoActivity_ViewBinding(final NewOwlDownloadVideoActivity target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mMainContentLayout = Utils.findRequiredViewAsType(source, R.id.mMainContentLayout, "field 'mMainContentLayout'", ViewGroup.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.mVideoMainLayout = Utils.findRequiredViewAsType(source, R.id.mVideoMainLayout, "field 'mVideoMainLayout'", RelativeLayout.class);
    target.mLayoutPlayWnd = Utils.findRequiredViewAsType(source, R.id.mLayoutPlayWnd, "field 'mLayoutPlayWnd'", FrameLayout.class);
    target.mBtmDownloadProgress = Utils.findRequiredViewAsType(source, R.id.mBtmDownloadProgress, "field 'mBtmDownloadProgress'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mDownloadingTips = Utils.findRequiredViewAsType(source, R.id.mDownloadingTips, "field 'mDownloadingTips'", TextView.class);
    target.mDefaultImg = Utils.findRequiredViewAsType(source, R.id.mDefaultImg, "field 'mDefaultImg'", ImageView.class);
    // mPLayImg is both a field and a click target, so the found view is cast for the field and
    // reused for the listener.
    View view = Utils.findRequiredView(source, R.id.mPLayImg, "field 'mPLayImg' and method 'onViewClicked'");
    target.mPLayImg = Utils.castView(view, R.id.mPLayImg, "field 'mPLayImg'", ImageView.class);
    playImgClickView = view;
    // The debouncing listener ignores a click that comes right after one it has just handled, so a
    // double tap starts playback once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mZoomView = Utils.findRequiredViewAsType(source, R.id.mZoomView, "field 'mZoomView'", CropZoomView.class);
    // backView is a click target only, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.backView, "method 'onViewClicked'");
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
    NewOwlDownloadVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails at the check above instead of touching nulled
    // views.
    this.target = null;

    target.mMainContentLayout = null;
    target.titleText = null;
    target.mVideoMainLayout = null;
    target.mLayoutPlayWnd = null;
    target.mBtmDownloadProgress = null;
    target.mProgressBar = null;
    target.mDownloadingTips = null;
    target.mDefaultImg = null;
    target.mPLayImg = null;
    target.mZoomView = null;

    // Removing the listeners drops their references to the activity along with the views.
    playImgClickView.setOnClickListener(null);
    playImgClickView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
