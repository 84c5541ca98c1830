/*
 * Connects StartStatisticsActivity's annotated fields to the views in its layout and routes clicks
 * on the video image, the video flag and the back button to onViewClicked. The constructor looks
 * up each view by id in the source view and stores it in the activity. Clickable views are also
 * kept here so unbind can detach their listeners. unbind clears every bound field and listener and
 * may be called only once.
 */
package com.belriria.customerflow.ui.statistics;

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
    /**
     * Set by the constructor and nulled by unbind; a null here marks the bindings as already
     * cleared.
     */
    private StartStatisticsActivity target;

    /**
     * These three views are kept only so unbind can remove their click listeners; back_img has no
     * field in the activity.
     */
    private View videoImgView;
    private View videoFlagView;
    private View backView;

    @UiThread
    public StartStatisticsActivity_ViewBinding(final StartStatisticsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an exception naming the field when the id is missing or the view
        // has another type; the description string supplies that message.
        target.mMainContentLayout = Utils.findRequiredViewAsType(source, R.id.main_content_layout, "field 'mMainContentLayout'", ViewGroup.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.video_img, "field 'mVideoImg' and method 'onViewClicked'");
        target.mVideoImg = Utils.castView(view, R.id.video_img, "field 'mVideoImg'", ImageView.class);
        videoImgView = view;
        // Clicks go through ButterKnife's DebouncingOnClickListener, which drops rapid repeat
        // clicks before forwarding to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", TextView.class);
        target.mVideoMainLayout = Utils.findRequiredViewAsType(source, R.id.video_main_layout, "field 'mVideoMainLayout'", RelativeLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.video_flag, "field 'mVideoFlag' and method 'onViewClicked'");
        target.mVideoFlag = Utils.castView(view, R.id.video_flag, "field 'mVideoFlag'", ImageView.class);
        videoFlagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mMediaPLayer = Utils.findRequiredViewAsType(source, R.id.media_pLayer, "field 'mMediaPLayer'", LocalFrameVideoPlayer.class);
        // back_img is bound only for its click, so it is found by id without a cast to a type.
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
        StartStatisticsActivity target = this.target;
        // A second unbind throws, since the first one nulled target.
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

        // Removing the listeners drops the references they hold to the activity.
        videoImgView.setOnClickListener(null);
        videoImgView = null;
        videoFlagView.setOnClickListener(null);
        videoFlagView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
