/*
 * Wires StartStatisticsActivity to its layout: the constructor fills each view field from the
 * source view and routes clicks on the thumbnail, flag and back button to onViewClicked. Each
 * lookup is a required one, so a missing ID or wrong view type fails at bind time. unbind clears
 * the fields and listeners, and a second call throws.
 */
package com.belriria.customerflow.ui.owlcamera;

import android.view.View;
import android.view.ViewGroup;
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
import com.belriria.customerflow.widget.video.LocalFrameVideoPlayer;

public class StartStatisticsActivity_ViewBinding implements Unbinder {
    private StartStatisticsActivity target;

    /**
     * Clickable views are kept here so unbind can detach their listeners.
     */
    private View videoImgView;
    private View videoFlagView;
    private View backView;

    @UiThread
    public StartStatisticsActivity_ViewBinding(final StartStatisticsActivity target, View source) {
        this.target = target;

        View view;
        target.mMainContentLayout = Utils.findRequiredViewAsType(source, R.id.common_main_content, "field 'mMainContentLayout'", ViewGroup.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'titleText'", TextView.class);
        // The description names both the field and the method so a failed lookup reports every
        // binding that depends on this ID.
        view = Utils.findRequiredView(source, R.id.imageview_video_img, "field 'mVideoImg' and method 'onViewClicked'");
        target.mVideoImg = Utils.castView(view, R.id.imageview_video_img, "field 'mVideoImg'", ImageView.class);
        videoImgView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);

            }
        });
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.textview_progress, "field 'mProgress'", TextView.class);
        target.mVideoMainLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout_video, "field 'mVideoMainLayout'", RelativeLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_analysing, "field 'mProgressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.imageview_flag, "field 'mVideoFlag' and method 'onViewClicked'");
        target.mVideoFlag = Utils.castView(view, R.id.imageview_flag, "field 'mVideoFlag'", ImageView.class);
        videoFlagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);

            }
        });
        target.mMediaPLayer = Utils.findRequiredViewAsType(source, R.id.frame_video_player_view, "field 'mMediaPLayer'", LocalFrameVideoPlayer.class);
        // The back button has no field in the activity; only its click is bound.
        view = Utils.findRequiredView(source, R.id.imageview_back, "method 'onViewClicked'");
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
        StartStatisticsActivity target = this.target;
        // target is cleared on the first call, so this check makes a repeated unbind throw instead
        // of acting on null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMainContentLayout = null;
        target.titleText = null;
        target.mVideoImg = null;
        target.mProgress = null;
        target.mVideoMainLayout = null;
        target.mProgressBar = null;
        target.mVideoFlag = null;
        target.mMediaPLayer = null;

        // Removing the listeners drops their references to the activity through target.
        videoImgView.setOnClickListener(null);
        videoImgView = null;
        videoFlagView.setOnClickListener(null);
        videoFlagView = null;
        backView.setOnClickListener(null);
        backView = null;

    }
}
