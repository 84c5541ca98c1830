/*
 * Butter Knife binding for VideoAnalysisPreviewActivity. The constructor looks up each annotated
 * view in source, casts it to its field's type and stores it on the activity. It attaches
 * debounced click listeners that send the back, retry, preview, tap-layer and play-icon views to
 * onViewClicked. unbind nulls the fields, detaches those listeners and can run only once.
 */
package com.belriria.customerflow.ui.video;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.customerflow.R;
import com.belriria.customerflow.widget.camera.CropZoomView;
import com.belriria.customerflow.widget.camera.CustomLineGroup;
import com.belriria.customerflow.widget.video.LocalAnalysisVideoPlayer;

public class VideoAnalysisPreviewActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private VideoAnalysisPreviewActivity target;

    /**
     * Views with click listeners are kept so unbind can detach them. Back and retry have no
     * activity field, so this class holds the only reference to them.
     */
    private View fullClickLayoutView;
    private View playImgView;
    private View previewTxtView;
    private View backView;
    private View retryView;

    /**
     * A required id that is missing from source makes the lookup fail here, so the layout must
     * contain every bound id. The quoted strings only name the field or method in that failure
     * message.
     */
    @UiThread
    public VideoAnalysisPreviewActivity_ViewBinding(VideoAnalysisPreviewActivity target, View source) {
        this.target = target;
        target.mMainContentLayout = Utils.findRequiredViewAsType(source, R.id.activity_media_editor_video_container, "field 'mMainContentLayout'", ViewGroup.class);
        target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.activity_media_editor_video_videoPlayer, "field 'mVideoPlayer'", LocalAnalysisVideoPlayer.class);
        // One lookup serves both the field and the click handler. It is cast separately so the
        // same view object also gets the listener.
        View view = Utils.findRequiredView(source, R.id.editor_video_play_view, "field 'mFullClickLayout' and method 'onViewClicked'");
        target.mFullClickLayout = Utils.castView(view, R.id.editor_video_play_view, "field 'mFullClickLayout'", ViewGroup.class);
        fullClickLayoutView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap cannot toggle
        // preview or start retry twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mZoomView = Utils.findRequiredViewAsType(source, R.id.zoomView, "field 'mZoomView'", CropZoomView.class);
        target.mLeftShadowView = Utils.findRequiredView(source, R.id.activity_media_editor_video_leftShadowView, "field 'mLeftShadowView'");
        target.mTopShadowView = Utils.findRequiredView(source, R.id.activity_media_editor_video_topShadowView, "field 'mTopShadowView'");
        target.mBottomShadowView = Utils.findRequiredView(source, R.id.activity_media_editor_video_bottomShadowView, "field 'mBottomShadowView'");
        target.mRightShadowView = Utils.findRequiredView(source, R.id.activity_media_editor_video_rightShadowView, "field 'mRightShadowView'");
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_frame_line, "field 'mRadioGroup'", RadioGroup.class);
        target.mFrameRadioBtn = Utils.findRequiredViewAsType(source, R.id.rb_frame, "field 'mFrameRadioBtn'", RadioButton.class);
        target.mLineRadioBtn = Utils.findRequiredViewAsType(source, R.id.rb_line, "field 'mLineRadioBtn'", RadioButton.class);
        target.newIcon = Utils.findRequiredViewAsType(source, R.id.new_icon, "field 'newIcon'", ImageView.class);
        target.mSeekbarLayout = Utils.findRequiredViewAsType(source, R.id.seekbar_layout, "field 'mSeekbarLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.seekBar_play, "field 'mPlayImg' and method 'onViewClicked'");
        target.mPlayImg = Utils.castView(view, R.id.seekBar_play, "field 'mPlayImg'", ImageView.class);
        playImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.layout_seekbar, "field 'mSeekBar'", SeekBar.class);
        view = Utils.findRequiredView(source, R.id.tv_preview, "field 'mPreviewTxt' and method 'onViewClicked'");
        target.mPreviewTxt = Utils.castView(view, R.id.tv_preview, "field 'mPreviewTxt'", TextView.class);
        previewTxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mPersonFrameImg = Utils.findRequiredViewAsType(source, R.id.person_frame_img, "field 'mPersonFrameImg'", ImageView.class);
        target.lineGroup = Utils.findRequiredViewAsType(source, R.id.line_group, "field 'lineGroup'", CustomLineGroup.class);
        target.editLayout = Utils.findRequiredViewAsType(source, R.id.edit_text_detail_info, "field 'editLayout'", RelativeLayout.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.edit, "field 'editText'", EditText.class);
        target.editClearImg = Utils.findRequiredViewAsType(source, R.id.edit_delete_iv, "field 'editClearImg'", ImageView.class);
        target.submitLayout = Utils.findRequiredViewAsType(source, R.id.submitLayout, "field 'submitLayout'", LinearLayout.class);
        // Back and retry are bound only for clicks; the activity has no field for them.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_retry, "method 'onViewClicked'");
        retryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Must be called at most once: a second call throws because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        VideoAnalysisPreviewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first, so a call that fails partway still counts as done.
        this.target = null;

        target.mMainContentLayout = null;
        target.mVideoPlayer = null;
        target.mFullClickLayout = null;
        target.mZoomView = null;
        target.mLeftShadowView = null;
        target.mTopShadowView = null;
        target.mBottomShadowView = null;
        target.mRightShadowView = null;
        target.mRadioGroup = null;
        target.mFrameRadioBtn = null;
        target.mLineRadioBtn = null;
        target.newIcon = null;
        target.mSeekbarLayout = null;
        target.mPlayImg = null;
        target.mSeekBar = null;
        target.mPreviewTxt = null;
        target.mPersonFrameImg = null;
        target.lineGroup = null;
        target.editLayout = null;
        target.editText = null;
        target.editClearImg = null;
        target.submitLayout = null;

        // Removing the listeners drops the view's references back to the activity through the
        // anonymous classes.
        fullClickLayoutView.setOnClickListener(null);
        fullClickLayoutView = null;
        playImgView.setOnClickListener(null);
        playImgView = null;
        previewTxtView.setOnClickListener(null);
        previewTxtView = null;
        backView.setOnClickListener(null);
        backView = null;
        retryView.setOnClickListener(null);
        retryView = null;
    }
}
