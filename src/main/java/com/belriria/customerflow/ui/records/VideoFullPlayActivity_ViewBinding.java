/*
 * Connects the full-screen player screen's views to VideoFullPlayActivity fields and sends taps on
 * the video flag to its onViewClicked through a debouncing listener. unbind clears the three
 * fields and the flag's listener, and it throws if the binding was already cleared.
 */
package com.belriria.customerflow.ui.records;

import com.belriria.customerflow.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.customerflow.widget.video.LocalFrameVideoPlayer;

public class VideoFullPlayActivity_ViewBinding implements Unbinder {
  private VideoFullPlayActivity target;

  /**
   * Kept so unbind can detach the click listener, which holds the activity, after the field itself
   * has been nulled.
   */
  private View viewVideoFlag;

  @UiThread
  public VideoFullPlayActivity_ViewBinding(final VideoFullPlayActivity target, View source) {
    this.target = target;

    View view;
    target.mMainContentLayout = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'mMainContentLayout'", ViewGroup.class);
    // The player view must be a LocalFrameVideoPlayer in the layout, or this lookup throws.
    target.mMediaPLayer = Utils.findRequiredViewAsType(source, R.id.media_pLayer, "field 'mMediaPLayer'", LocalFrameVideoPlayer.class);
    view = Utils.findRequiredView(source, R.id.video_flag, "field 'mVideoFlag' and method 'onViewClicked'");
    target.mVideoFlag = Utils.castView(view, R.id.video_flag, "field 'mVideoFlag'", ImageView.class);
    viewVideoFlag = view;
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
    VideoFullPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainContentLayout = null;
    target.mMediaPLayer = null;
    target.mVideoFlag = null;

    viewVideoFlag.setOnClickListener(null);
    viewVideoFlag = null;
  }
}
