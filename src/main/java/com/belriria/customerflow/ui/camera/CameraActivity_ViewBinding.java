/*
 * Attaches CameraActivity's view fields to views under a layout root and sends clicks on a set of
 * those views to the activity's single onViewClicked handler; unbind reverses both. The
 * constructor looks each view up by resource id through ButterKnife's Utils, which throws when an
 * id is missing from the layout or the view has an unexpected type, so the layout must carry every
 * id used here. Clickable views bound outside the guide-button loop are also kept in private
 * fields so that unbind can detach their listeners. unbind may run only once.
 */
package com.belriria.customerflow.ui.camera;

import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.customerflow.R;
import com.belriria.customerflow.widget.AutoFitSurfaceView;
import com.belriria.customerflow.widget.AutoFitTextureView;
import com.belriria.customerflow.widget.TimerCircle;
import com.belriria.customerflow.widget.camera.CropZoomView;
import com.belriria.customerflow.widget.camera.CustomLineGroup;
import com.belriria.customerflow.widget.textview.MarqueeTextView;

public class CameraActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while the bindings are live; unbind nulls it first and treats a null value as a
     * sign that the bindings were already cleared.
     */
    private CameraActivity target;

    /**
     * Each of these keeps a view that got a click listener in the constructor, so unbind can set
     * its listener back to null without looking the view up again.
     */
    private View viewLowFpsWarningLayout;
    private View viewStatisticsStartEndLayout;
    private View viewCurEnlargeZoom;
    private View viewSeekLayoutLeft;
    private View viewSeekLayoutRight;
    private View viewVewW;
    private View viewVewC;
    private View viewVewD;
    private View viewVewS;
    private View viewVewF;

    /**
     * Must run on the UI thread, as marked, and source must be a root that contains all the ids
     * below. Binding goes top to bottom and stops at the first failing lookup, so fields before
     * that point are set and later ones stay unassigned.
     */
    @UiThread
    public CameraActivity_ViewBinding(final CameraActivity target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a click listener, so it holds the most
        // recent such view until the next lookup replaces it.
        View view;
        // findRequiredViewAsType finds the view and checks its class in one call; the quoted
        // description is used only in the exception message when the lookup fails.
        target.mTextureView = Utils.findRequiredViewAsType(source, R.id.textureView, "field 'mTextureView'", AutoFitTextureView.class);
        target.mRealTime = Utils.findRequiredViewAsType(source, R.id.myClock, "field 'mRealTime'", TextClock.class);
        target.mRecordingLayout = Utils.findRequiredViewAsType(source, R.id.recording_layout, "field 'mRecordingLayout'", LinearLayout.class);
        target.mRecordTime = Utils.findRequiredViewAsType(source, R.id.recording_chronometer, "field 'mRecordTime'", Chronometer.class);

        // Both a TextureView and a SurfaceView are bound, so the layout has to contain both ids or
        // binding throws here.
        target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", AutoFitSurfaceView.class);
        target.mZoomView = Utils.findRequiredViewAsType(source, R.id.mCropZoomView, "field 'mZoomView'", CropZoomView.class);
        target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextView.class);
        target.mKeepTips = Utils.findRequiredViewAsType(source, R.id.keep_tips, "field 'mKeepTips'", TextView.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", FrameLayout.class);
        // The view is found once and cast separately because the same instance both fills
        // mLowFpsWarningLayout and receives the listener. The description names both uses, so a
        // failure message points at the field and the handler.
        view = Utils.findRequiredView(source, R.id.low_fps_warning_layout, "field 'mLowFpsWarningLayout' and method 'onViewClicked'");
        target.mLowFpsWarningLayout = Utils.castView(view, R.id.low_fps_warning_layout, "field 'mLowFpsWarningLayout'", RelativeLayout.class);
        // Saved here because view is overwritten by the next lookup that needs a listener, and
        // unbind needs this exact instance.
        viewLowFpsWarningLayout = view;
        // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before the main
        // thread has run the re-enable step it posts after a click, across all such listeners. A
        // fast double tap therefore reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this constructor forwards to the same onViewClicked and passes
                // the clicked view, so the activity can tell the sources apart.
                target.onViewClicked(v);
            }
        });
        target.mLowFpsImg = Utils.findRequiredViewAsType(source, R.id.low_fps_warning, "field 'mLowFpsImg'", ImageView.class);
        target.mTimerEndCircle = Utils.findRequiredViewAsType(source, R.id.btn_timer_end_circle, "field 'mTimerEndCircle'", TimerCircle.class);
        target.mTimerStartCircle = Utils.findRequiredViewAsType(source, R.id.btn_timer_start_circle, "field 'mTimerStartCircle'", TimerCircle.class);
        target.mCountDownEndTime = Utils.findRequiredViewAsType(source, R.id.count_down_end_time, "field 'mCountDownEndTime'", TextView.class);
        target.mCountDownStartTime = Utils.findRequiredViewAsType(source, R.id.count_down_start_time, "field 'mCountDownStartTime'", TextView.class);
        target.mCountDownStartLayout = Utils.findRequiredViewAsType(source, R.id.count_down_start_layout, "field 'mCountDownStartLayout'", LinearLayout.class);
        target.mCountDownEndLayout = Utils.findRequiredViewAsType(source, R.id.count_down_end_layout, "field 'mCountDownEndLayout'", LinearLayout.class);
        // This uses the same find, cast, save and listen sequence as the low-FPS layout, because
        // this layout is both a field and a click source.
        view = Utils.findRequiredView(source, R.id.statistics_start_end_layout, "field 'mStatisticsStartEndLayout' and method 'onViewClicked'");
        target.mStatisticsStartEndLayout = Utils.castView(view, R.id.statistics_start_end_layout, "field 'mStatisticsStartEndLayout'", LinearLayout.class);
        viewStatisticsStartEndLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mStatisticsBtnImg = Utils.findRequiredViewAsType(source, R.id.statistics_start_end_btn, "field 'mStatisticsBtnImg'", ImageView.class);
        target.mStatisticsTxt = Utils.findRequiredViewAsType(source, R.id.statistics_start_txt, "field 'mStatisticsTxt'", TextView.class);
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekBar'", AppCompatSeekBar.class);
        target.mSeekBarEnlargeLayout = Utils.findRequiredViewAsType(source, R.id.seekbar_enlarge_layout, "field 'mSeekBarEnlargeLayout'", LinearLayout.class);
        target.mSeenbarEnlageZoom = Utils.findRequiredViewAsType(source, R.id.seekbar_enlarge_zoom, "field 'mSeenbarEnlageZoom'", TextView.class);
        target.mPersonFrameImg = Utils.findRequiredViewAsType(source, R.id.person_frame, "field 'mPersonFrameImg'", ImageView.class);

        target.mMaskLayout = Utils.findRequiredViewAsType(source, R.id.mask_layout, "field 'mMaskLayout'", RelativeLayout.class);

        target.mRedPoint = Utils.findRequiredViewAsType(source, R.id.btn_red_point, "field 'mRedPoint'", ImageView.class);
        //当前编辑输入的缩放倍率
        view = Utils.findRequiredView(source, R.id.cur_enlarge_zoom, "field 'mCurEnlargeZoomTxt' and method 'onViewClicked'");
        // The plain lookup is cast to TextView here so the field gets the typed view while the
        // same instance gets the listener below.
        target.mCurEnlargeZoomTxt = Utils.castView(view, R.id.cur_enlarge_zoom, "field 'mCurEnlargeZoomTxt'", TextView.class);
        viewCurEnlargeZoom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The four shadow views are bound as plain View with no type check, so any view class with
        // these ids is accepted.
        target.mLeftShadowView = Utils.findRequiredView(source, R.id.shadow_left, "field 'mLeftShadowView'");
        target.mTopShadowView = Utils.findRequiredView(source, R.id.shadow_top, "field 'mTopShadowView'");
        target.mBottomShadowView = Utils.findRequiredView(source, R.id.shadow_bottom, "field 'mBottomShadowView'");
        target.mRightShadowView = Utils.findRequiredView(source, R.id.shadow_right, "field 'mRightShadowView'");

        target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'mVideoLayout'", RelativeLayout.class);

        target.mMaskMaxPersonLayout = Utils.findRequiredViewAsType(source, R.id.mask_max_person_layout, "field 'mMaskMaxPersonLayout'", RelativeLayout.class);
        target.mMaskMinPersonLayout = Utils.findRequiredViewAsType(source, R.id.mask_min_person_layout, "field 'mMaskMinPersonLayout'", LinearLayout.class);
        target.mMaskStatisticsAreaLayout = Utils.findRequiredViewAsType(source, R.id.mask_statistics_area_layout, "field 'mMaskStatisticsAreaLayout'", RelativeLayout.class);
        target.mMaskStatiaticsFrame = Utils.findRequiredViewAsType(source, R.id.mask_statistics_frame, "field 'mMaskStatiaticsFrame'", RelativeLayout.class);
        target.mAreaTipsImg = Utils.findRequiredViewAsType(source, R.id.area_tips_img, "field 'mAreaTipsImg'", ImageView.class);
        target.mAreaHandImg = Utils.findRequiredViewAsType(source, R.id.area_hand_img, "field 'mAreaHandImg'", ImageView.class);

        target.mMaskCountLayout = Utils.findRequiredViewAsType(source, R.id.mask_count_layout, "field 'mMaskCountLayout'", RelativeLayout.class);
        target.mMaskFocallenthLayout = Utils.findRequiredViewAsType(source, R.id.mask_focallenth_layout, "field 'mMaskFocallenthLayout'", RelativeLayout.class);
        target.mMaskXingNengLayout = Utils.findRequiredViewAsType(source, R.id.mask_xingneng_layout, "field 'mMaskXingNengLayout'", RelativeLayout.class);
        target.mMaskStartStatisticsLayout = Utils.findRequiredViewAsType(source, R.id.mask_start_statistics_layout, "field 'mMaskStartStatisticsLayout'", RelativeLayout.class);
        target.mPageNum = Utils.findRequiredViewAsType(source, R.id.page_num, "field 'mPageNum'", TextView.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
        target.mFrameRadioBtn = Utils.findRequiredViewAsType(source, R.id.frame_radio_btn, "field 'mFrameRadioBtn'", RadioButton.class);
        target.mLineRadioBtn = Utils.findRequiredViewAsType(source, R.id.line_radio_btn, "field 'mLineRadioBtn'", RadioButton.class);

        target.mAnalysisCountLayout = Utils.findRequiredViewAsType(source, R.id.analysis_count_layout, "field 'mAnalysisCountLayout'", LinearLayout.class);

        target.lineGroup = Utils.findRequiredViewAsType(source, R.id.mCustomLineGroup, "field 'lineGroup'", CustomLineGroup.class);

        target.editLayout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'editLayout'", RelativeLayout.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
        target.editClearImg = Utils.findRequiredViewAsType(source, R.id.edit_clear_img, "field 'editClearImg'", ImageView.class);
        target.submitLayout = Utils.findRequiredViewAsType(source, R.id.submit_layout, "field 'submitLayout'", LinearLayout.class);

        target.mMarqueeTextView = Utils.findRequiredViewAsType(source, R.id.marquee_text, "field 'mMarqueeTextView'", MarqueeTextView.class);
        target.mMarqueeLayout = Utils.findRequiredViewAsType(source, R.id.marquee_layout, "field 'mMarqueeLayout'", LinearLayout.class);


        // This field is bound with the MarqueeTextView type, like mMarqueeTextView above, so the
        // layout must declare that class for this id or castView throws.
        target.mtatisingWebTipText = Utils.findRequiredViewAsType(source, R.id.statising_web_tip_text, "field 'mtatisingWebTipText'", MarqueeTextView.class);

        target.mStatisingWebTipLayout = Utils.findRequiredViewAsType(source, R.id.statising_web_tip_layout, "field 'mStatisingWebTipLayout'", LinearLayout.class);


        target.rotateRelative = Utils.findRequiredViewAsType(source, R.id.rotate_relative, "field 'rotateRelative'", RelativeLayout.class);

        // The guide pages' buttons, which CameraActivity's @OnClick lists, go to onViewClicked too.
        for (int id : new int[]{R.id.guide_to_max_person, R.id.guide_to_statistics_area, R.id.guide_to_count,
                R.id.guide_to_focal_length, R.id.guide_to_performance, R.id.guide_to_start_statistics, R.id.guide_done}) {
            // Lookups go in array order and throw on the first id missing from the layout. These
            // views get only a listener, and nothing here keeps a reference to them.
            Utils.findRequiredView(source, id, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }

        // Only a listener is attached here: the description names just the method, and no activity
        // field receives this view.
        view = Utils.findRequiredView(source, R.id.my_seek_layout_left, "method 'onViewClicked'");
        viewSeekLayoutLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.my_seek_layout_right, "method 'onViewClicked'");
        viewSeekLayoutRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The five vew_ views that follow each get only a listener, and each is saved in its own
        // field for unbind.
        view = Utils.findRequiredView(source, R.id.vew_w, "method 'onViewClicked'");
        viewVewW = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.vew_c, "method 'onViewClicked'");
        viewVewC = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.vew_d, "method 'onViewClicked'");
        viewVewD = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.vew_s, "method 'onViewClicked'");
        viewVewS = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.vew_f, "method 'onViewClicked'");
        viewVewF = view;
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
        CameraActivity target = this.target;
        // A second call finds target already null and throws here instead of reaching the
        // setOnClickListener calls below on views that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the activity's references to the view tree once bindings are
        // released.
        target.mTextureView = null;
        target.mRealTime = null;
        target.mRecordingLayout = null;
        target.mRecordTime = null;
        target.surfaceView = null;
        target.mZoomView = null;
        target.mCount = null;
        target.mKeepTips = null;
        target.mLoadingLayout = null;

        target.mLowFpsWarningLayout = null;
        target.mLowFpsImg = null;
        target.mTimerEndCircle = null;
        target.mTimerStartCircle = null;
        target.mCountDownEndTime = null;
        target.mCountDownStartTime = null;
        target.mCountDownStartLayout = null;
        target.mCountDownEndLayout = null;
        target.mStatisticsStartEndLayout = null;
        target.mStatisticsBtnImg = null;
        target.mStatisticsTxt = null;
        target.mSeekBar = null;
        target.mSeekBarEnlargeLayout = null;
        target.mSeenbarEnlageZoom = null;
        target.mPersonFrameImg = null;

        target.mMaskLayout = null;

        target.mRedPoint = null;
        target.mCurEnlargeZoomTxt = null;

        target.mLeftShadowView = null;
        target.mTopShadowView = null;
        target.mBottomShadowView = null;
        target.mRightShadowView = null;
        target.mVideoLayout = null;

        target.mMaskMaxPersonLayout = null;
        target.mMaskMinPersonLayout = null;
        target.mMaskStatisticsAreaLayout = null;
        target.mMaskStatiaticsFrame = null;
        target.mAreaTipsImg = null;
        target.mAreaHandImg = null;
        target.mMaskCountLayout = null;
        target.mMaskFocallenthLayout = null;
        target.mMaskXingNengLayout = null;
        target.mMaskStartStatisticsLayout = null;
        target.mPageNum = null;
        target.mRadioGroup = null;
        target.mFrameRadioBtn = null;
        target.mLineRadioBtn = null;
        target.mAnalysisCountLayout = null;

        target.lineGroup = null;
        target.editLayout = null;
        target.editText = null;
        target.editClearImg = null;
        target.submitLayout = null;
        target.mMarqueeTextView=null;
        target.mMarqueeLayout=null;
        target.mtatisingWebTipText=null;
        target.mStatisingWebTipLayout=null;
        target.rotateRelative=null;


        // Listeners are removed after the fields are cleared, and each saved view is then nulled
        // so this binding stops referencing it.
        viewLowFpsWarningLayout.setOnClickListener(null);
        viewLowFpsWarningLayout = null;
        viewStatisticsStartEndLayout.setOnClickListener(null);
        viewStatisticsStartEndLayout = null;
        viewCurEnlargeZoom.setOnClickListener(null);
        viewCurEnlargeZoom = null;

        // This applies the same removal to the listener-only views, whose references exist only in
        // this binding.
        viewSeekLayoutLeft.setOnClickListener(null);
        viewSeekLayoutLeft = null;
        viewSeekLayoutRight.setOnClickListener(null);
        viewSeekLayoutRight = null;
        viewVewW.setOnClickListener(null);
        viewVewW = null;
        viewVewC.setOnClickListener(null);
        viewVewC = null;
        viewVewD.setOnClickListener(null);
        viewVewD = null;
        viewVewS.setOnClickListener(null);
        viewVewS = null;
        viewVewF.setOnClickListener(null);
        viewVewF = null;

    }
}
