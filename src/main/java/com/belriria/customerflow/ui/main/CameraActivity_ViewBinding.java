/*
 * Binds the views of CameraActivity's layout into the activity's fields and sends every clickable
 * view's taps to its single onViewClicked method, then undoes all of that in unbind. The
 * constructor looks up each view by id under the given root and casts it to the field's type. It
 * keeps the clickable ones in private fields here, because the activity holds no field for some of
 * them. unbind runs once, after the constructor, and clears the activity's view references and
 * every listener so the layout no longer reaches the activity.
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
import com.belriria.customerflow.widget.video.CommonLocalVideoPlayer;

public class CameraActivity_ViewBinding implements Unbinder {
  /**
   * Target activity; non-null from construction until unbind, and its null value is what marks the
   * bindings as cleared.
   */
  private CameraActivity activity;

  /**
   * This and the fields below hold every view given a click listener, kept only so unbind can
   * detach those listeners; each is set once in the constructor.
   */
  private View lowFpsWarningView;

  private View statisticsStartEndView;

  private View curEnlargeZoomView;

  private View lineGuideView;

  private View knowView;

  private View guideIndexView;

  private View leftArrowView;

  /**
   * The eight action views exist here only for their click handling; the activity gets no field
   * for them, so onViewClicked has to tell them apart by view id.
   */
  private View actionViewOne;

  private View actionViewTwo;

  private View actionViewThree;

  private View actionViewFour;

  private View actionViewFive;

  private View actionViewSix;

  private View actionViewSeven;

  private View actionViewEight;

  @UiThread
  public CameraActivity_ViewBinding(CameraActivity activity, View view) {
    this.activity = activity;
    // Views with click listeners are looked up separately so the root view stays the lookup source
    View clickView;

    // Each lookup throws IllegalStateException, naming the field in the quoted description, when
    // the id is missing from the layout or the view has another type, so a layout edit that drops
    // or retypes one of these views fails here at bind time rather than later as a null field.
    activity.mTextureView = Utils.findRequiredViewAsType(view, R.id.mTextureView, "field 'mTextureView'", AutoFitTextureView.class);
    activity.mRealTime = Utils.findRequiredViewAsType(view, R.id.mRealTime, "field 'mRealTime'", TextClock.class);
    activity.mRecordingLayout = Utils.findRequiredViewAsType(view, R.id.mRecordingLayout, "field 'mRecordingLayout'", LinearLayout.class);
    activity.mRecordTime = Utils.findRequiredViewAsType(view, R.id.mRecordTime, "field 'mRecordTime'", Chronometer.class);
    activity.surfaceView = Utils.findRequiredViewAsType(view, R.id.surfaceView, "field 'surfaceView'", AutoFitSurfaceView.class);
    // Field and id names differ here (mZoomView versus zoom_view); renaming either side means
    // changing this line too.
    activity.mZoomView = Utils.findRequiredViewAsType(view, R.id.zoom_view, "field 'mZoomView'", CropZoomView.class);
    activity.mCount = Utils.findRequiredViewAsType(view, R.id.mCount, "field 'mCount'", TextView.class);
    activity.mKeepTips = Utils.findRequiredViewAsType(view, R.id.mKeepTips, "field 'mKeepTips'", TextView.class);
    activity.mLoadingLayout = Utils.findRequiredViewAsType(view, R.id.mLoadingLayout, "field 'mLoadingLayout'", FrameLayout.class);
    // Clickable views take two steps: fetch the plain View first, then cast it for the field, so
    // the same uncast reference can be stored below and given a listener.
    clickView = Utils.findRequiredView(view, R.id.mLowFpsWarningLayout, "field 'mLowFpsWarningLayout' and method 'onViewClicked'");
    activity.mLowFpsWarningLayout = Utils.castView(clickView, R.id.mLowFpsWarningLayout, "field 'mLowFpsWarningLayout'", RelativeLayout.class);
    lowFpsWarningView = clickView;
    // DebouncingOnClickListener filters out taps that arrive in quick succession, so a double tap
    // does not run onViewClicked twice.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // This is the constructor's activity parameter captured by the listener, not the field
        // that unbind later clears, so the listener keeps the activity reachable until unbind
        // removes it.
        activity.onViewClicked(clickedView);
      }
    });
    activity.mLowFpsImg = Utils.findRequiredViewAsType(view, R.id.mLowFpsImg, "field 'mLowFpsImg'", ImageView.class);
    activity.mTimerEndCircle = Utils.findRequiredViewAsType(view, R.id.mTimerEndCircle, "field 'mTimerEndCircle'", TimerCircle.class);
    activity.mTimerStartCircle = Utils.findRequiredViewAsType(view, R.id.mTimerStartCircle, "field 'mTimerStartCircle'", TimerCircle.class);
    activity.mCountDownEndTime = Utils.findRequiredViewAsType(view, R.id.mCountDownEndTime, "field 'mCountDownEndTime'", TextView.class);
    activity.mCountDownStartTime = Utils.findRequiredViewAsType(view, R.id.mCountDownStartTime, "field 'mCountDownStartTime'", TextView.class);
    activity.mCountDownStartLayout = Utils.findRequiredViewAsType(view, R.id.mCountDownStartLayout, "field 'mCountDownStartLayout'", LinearLayout.class);
    activity.mCountDownEndLayout = Utils.findRequiredViewAsType(view, R.id.mCountDownEndLayout, "field 'mCountDownEndLayout'", LinearLayout.class);
    // The statistics start/stop area follows the same pattern; its taps also go to onViewClicked,
    // which tells the sources apart by the clicked view, so these ids must stay distinct.
    clickView = Utils.findRequiredView(view, R.id.mStatisticsStartEndLayout, "field 'mStatisticsStartEndLayout' and method 'onViewClicked'");
    activity.mStatisticsStartEndLayout = Utils.castView(clickView, R.id.mStatisticsStartEndLayout, "field 'mStatisticsStartEndLayout'", LinearLayout.class);
    statisticsStartEndView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    activity.mStatisticsBtnImg = Utils.findRequiredViewAsType(view, R.id.mStatisticsBtnImg, "field 'mStatisticsBtnImg'", ImageView.class);
    activity.mStatisticsTxt = Utils.findRequiredViewAsType(view, R.id.mStatisticsTxt, "field 'mStatisticsTxt'", TextView.class);
    // The cast requires the layout to declare AppCompatSeekBar or a subclass of it for this id.
    activity.mSeekBar = Utils.findRequiredViewAsType(view, R.id.mSeekBar, "field 'mSeekBar'", AppCompatSeekBar.class);
    activity.mSeekBarEnlargeLayout = Utils.findRequiredViewAsType(view, R.id.mSeekBarEnlargeLayout, "field 'mSeekBarEnlargeLayout'", LinearLayout.class);
    activity.mSeenbarEnlageZoom = Utils.findRequiredViewAsType(view, R.id.mSeenbarEnlageZoom, "field 'mSeenbarEnlageZoom'", TextView.class);
    activity.mPersonFrameImg = Utils.findRequiredViewAsType(view, R.id.mPersonFrameImg, "field 'mPersonFrameImg'", ImageView.class);
    activity.mMaskLayout = Utils.findRequiredViewAsType(view, R.id.mMaskLayout, "field 'mMaskLayout'", RelativeLayout.class);
    activity.mRedPoint = Utils.findRequiredViewAsType(view, R.id.mRedPoint, "field 'mRedPoint'", ImageView.class);
    // The zoom text is both a display field and a click source, looked up with the same two-step
    // pattern.
    clickView = Utils.findRequiredView(view, R.id.mCurEnlargeZoomTxt, "field 'mCurEnlargeZoomTxt' and method 'onViewClicked'");
    activity.mCurEnlargeZoomTxt = Utils.castView(clickView, R.id.mCurEnlargeZoomTxt, "field 'mCurEnlargeZoomTxt'", TextView.class);
    curEnlargeZoomView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    // The four shadow views are bound as plain View with no cast, so any view type at these ids is
    // accepted.
    activity.mLeftShadowView = Utils.findRequiredView(view, R.id.mLeftShadowView, "field 'mLeftShadowView'");
    activity.mTopShadowView = Utils.findRequiredView(view, R.id.mTopShadowView, "field 'mTopShadowView'");
    activity.mBottomShadowView = Utils.findRequiredView(view, R.id.mBottomShadowView, "field 'mBottomShadowView'");
    activity.mRightShadowView = Utils.findRequiredView(view, R.id.mRightShadowView, "field 'mRightShadowView'");
    activity.mVideoLayout = Utils.findRequiredViewAsType(view, R.id.mVideoLayout, "field 'mVideoLayout'", RelativeLayout.class);
    activity.mMaskMaxPersonLayout = Utils.findRequiredViewAsType(view, R.id.mMaskMaxPersonLayout, "field 'mMaskMaxPersonLayout'", RelativeLayout.class);
    activity.mMaskMinPersonLayout = Utils.findRequiredViewAsType(view, R.id.mMaskMinPersonLayout, "field 'mMaskMinPersonLayout'", LinearLayout.class);
    activity.mMaskStatisticsAreaLayout = Utils.findRequiredViewAsType(view, R.id.mMaskStatisticsAreaLayout, "field 'mMaskStatisticsAreaLayout'", RelativeLayout.class);
    activity.mMaskStatiaticsFrame = Utils.findRequiredViewAsType(view, R.id.mMaskStatiaticsFrame, "field 'mMaskStatiaticsFrame'", RelativeLayout.class);
    activity.mAreaTipsImg = Utils.findRequiredViewAsType(view, R.id.mAreaTipsImg, "field 'mAreaTipsImg'", ImageView.class);
    activity.mAreaHandImg = Utils.findRequiredViewAsType(view, R.id.mAreaHandImg, "field 'mAreaHandImg'", ImageView.class);
    activity.mMaskCountLayout = Utils.findRequiredViewAsType(view, R.id.mMaskCountLayout, "field 'mMaskCountLayout'", RelativeLayout.class);
    activity.mMaskFocallenthLayout = Utils.findRequiredViewAsType(view, R.id.mMaskFocallenthLayout, "field 'mMaskFocallenthLayout'", RelativeLayout.class);
    activity.mMaskXingNengLayout = Utils.findRequiredViewAsType(view, R.id.mMaskXingNengLayout, "field 'mMaskXingNengLayout'", RelativeLayout.class);
    activity.mMaskStartStatisticsLayout = Utils.findRequiredViewAsType(view, R.id.mMaskStartStatisticsLayout, "field 'mMaskStartStatisticsLayout'", RelativeLayout.class);
    activity.mMaskLineLayout = Utils.findRequiredViewAsType(view, R.id.mMaskLineLayout, "field 'mMaskLineLayout'", RelativeLayout.class);
    // lineGuideLinear and knowLinear are both fields and click sources; each field and its stored
    // click reference point at the same object.
    clickView = Utils.findRequiredView(view, R.id.lineGuideLinear, "field 'lineGuideLinear' and method 'onViewClicked'");
    activity.lineGuideLinear = Utils.castView(clickView, R.id.lineGuideLinear, "field 'lineGuideLinear'", RelativeLayout.class);
    lineGuideView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    activity.lineGuideVideoLinear = Utils.findRequiredViewAsType(view, R.id.lineGuideVideoLinear, "field 'lineGuideVideoLinear'", RelativeLayout.class);
    clickView = Utils.findRequiredView(view, R.id.knowLinear, "field 'knowLinear' and method 'onViewClicked'");
    activity.knowLinear = Utils.castView(clickView, R.id.knowLinear, "field 'knowLinear'", LinearLayout.class);
    knowView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    activity.imageGuide = Utils.findRequiredViewAsType(view, R.id.imageGuide, "field 'imageGuide'", ImageView.class);
    activity.videoPlayer = Utils.findRequiredViewAsType(view, R.id.videoPlayer, "field 'videoPlayer'", CommonLocalVideoPlayer.class);
    // The guide page indicator follows the same field-plus-click pattern; its taps share
    // onViewClicked with every other clickable view.
    clickView = Utils.findRequiredView(view, R.id.guideIndexLayout, "field 'guideIndexLayout' and method 'onViewClicked'");
    activity.guideIndexLayout = Utils.castView(clickView, R.id.guideIndexLayout, "field 'guideIndexLayout'", LinearLayout.class);
    guideIndexView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    activity.guideLineIndex = Utils.findRequiredViewAsType(view, R.id.guideLineIndex, "field 'guideLineIndex'", LinearLayout.class);
    activity.mPageNum = Utils.findRequiredViewAsType(view, R.id.mPageNum, "field 'mPageNum'", TextView.class);
    activity.mRadioGroup = Utils.findRequiredViewAsType(view, R.id.mRadioGroup, "field 'mRadioGroup'", RadioGroup.class);
    activity.mFrameRadioBtn = Utils.findRequiredViewAsType(view, R.id.mFrameRadioBtn, "field 'mFrameRadioBtn'", RadioButton.class);
    activity.mLineRadioBtn = Utils.findRequiredViewAsType(view, R.id.mLineRadioBtn, "field 'mLineRadioBtn'", RadioButton.class);
    // The field name newIcon does not follow its id icon_new; the error text quotes the field
    // name.
    activity.newIcon = Utils.findRequiredViewAsType(view, R.id.icon_new, "field 'newIcon'", ImageView.class);
    activity.mAnalysisCountLayout = Utils.findRequiredViewAsType(view, R.id.mAnalysisCountLayout, "field 'mAnalysisCountLayout'", LinearLayout.class);
    activity.lineGroup = Utils.findRequiredViewAsType(view, R.id.line_group, "field 'lineGroup'", CustomLineGroup.class);
    activity.editLayout = Utils.findRequiredViewAsType(view, R.id.editLayout, "field 'editLayout'", RelativeLayout.class);
    activity.editText = Utils.findRequiredViewAsType(view, R.id.editText, "field 'editText'", EditText.class);
    activity.editClearImg = Utils.findRequiredViewAsType(view, R.id.editClearImg, "field 'editClearImg'", ImageView.class);
    activity.submitLayout = Utils.findRequiredViewAsType(view, R.id.submitLayout, "field 'submitLayout'", LinearLayout.class);
    activity.mMarqueeTextView = Utils.findRequiredViewAsType(view, R.id.mMarqueeTextView, "field 'mMarqueeTextView'", MarqueeTextView.class);
    activity.mMarqueeLayout = Utils.findRequiredViewAsType(view, R.id.mMarqueeLayout, "field 'mMarqueeLayout'", LinearLayout.class);
    activity.mtatisingWebTipText = Utils.findRequiredViewAsType(view, R.id.mtatisingWebTipText, "field 'mtatisingWebTipText'", MarqueeTextView.class);
    activity.mStatisingWebTipLayout = Utils.findRequiredViewAsType(view, R.id.mStatisingWebTipLayout, "field 'mStatisingWebTipLayout'", LinearLayout.class);
    activity.rotateRelative = Utils.findRequiredViewAsType(view, R.id.rotateRelative, "field 'rotateRelative'", RelativeLayout.class);
    // Here too the id left_arrow differs from the field name mLeftArrow.
    clickView = Utils.findRequiredView(view, R.id.left_arrow, "field 'mLeftArrow' and method 'onViewClicked'");
    activity.mLeftArrow = Utils.castView(clickView, R.id.left_arrow, "field 'mLeftArrow'", ImageView.class);
    leftArrowView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    // From here on views are found only to receive clicks; the description mentions just the
    // method, and a missing id still throws.
    clickView = Utils.findRequiredView(view, R.id.actionViewOne, "method 'onViewClicked'");
    actionViewOne = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    clickView = Utils.findRequiredView(view, R.id.actionViewTwo, "method 'onViewClicked'");
    actionViewTwo = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    clickView = Utils.findRequiredView(view, R.id.actionViewThree, "method 'onViewClicked'");
    actionViewThree = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    clickView = Utils.findRequiredView(view, R.id.actionViewFour, "method 'onViewClicked'");
    actionViewFour = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    clickView = Utils.findRequiredView(view, R.id.actionViewFive, "method 'onViewClicked'");
    actionViewFive = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    clickView = Utils.findRequiredView(view, R.id.actionViewSix, "method 'onViewClicked'");
    actionViewSix = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    clickView = Utils.findRequiredView(view, R.id.actionViewSeven, "method 'onViewClicked'");
    actionViewSeven = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    // Last click binding; if any lookup above throws, the constructor aborts with the earlier
    // fields and listeners already set.
    clickView = Utils.findRequiredView(view, R.id.actionViewEight, "method 'onViewClicked'");
    actionViewEight = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
  }

  /**
   * CallSuper requires any subclass overriding unbind to call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    CameraActivity target = activity;
    // A second unbind call fails fast here, since the first one nulled activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling activity before clearing anything means the guard above already reports the bindings
    // as cleared even if a later step throws.
    activity = null;

    // Clearing every bound field drops the activity's references to the layout's views; after
    // unbinding these fields read null, so the activity must not use them.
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
    target.mMaskLineLayout = null;
    target.lineGuideLinear = null;
    target.lineGuideVideoLinear = null;
    target.knowLinear = null;
    target.imageGuide = null;
    target.videoPlayer = null;
    target.guideIndexLayout = null;
    target.guideLineIndex = null;
    target.mPageNum = null;
    target.mRadioGroup = null;
    target.mFrameRadioBtn = null;
    target.mLineRadioBtn = null;
    target.newIcon = null;
    target.mAnalysisCountLayout = null;
    target.lineGroup = null;
    target.editLayout = null;
    target.editText = null;
    target.editClearImg = null;
    target.submitLayout = null;
    target.mMarqueeTextView = null;
    target.mMarqueeLayout = null;
    target.mtatisingWebTipText = null;
    target.mStatisingWebTipLayout = null;
    target.rotateRelative = null;
    // mLeftArrow is the last field cleared; the eight action views have no activity field to
    // clear.
    target.mLeftArrow = null;

    // Each listener captured the activity, so removing it stops a view that outlives the activity
    // from keeping it reachable; the stored reference is then nulled so this binder holds no views
    // either.
    lowFpsWarningView.setOnClickListener(null);
    lowFpsWarningView = null;
    statisticsStartEndView.setOnClickListener(null);
    statisticsStartEndView = null;
    curEnlargeZoomView.setOnClickListener(null);
    curEnlargeZoomView = null;
    lineGuideView.setOnClickListener(null);
    lineGuideView = null;
    knowView.setOnClickListener(null);
    knowView = null;
    guideIndexView.setOnClickListener(null);
    guideIndexView = null;
    leftArrowView.setOnClickListener(null);
    leftArrowView = null;
    // The eight action views are released the same way, though only this binder ever held them.
    actionViewOne.setOnClickListener(null);
    actionViewOne = null;
    actionViewTwo.setOnClickListener(null);
    actionViewTwo = null;
    actionViewThree.setOnClickListener(null);
    actionViewThree = null;
    actionViewFour.setOnClickListener(null);
    actionViewFour = null;
    actionViewFive.setOnClickListener(null);
    actionViewFive = null;
    actionViewSix.setOnClickListener(null);
    actionViewSix = null;
    actionViewSeven.setOnClickListener(null);
    actionViewSeven = null;
    actionViewEight.setOnClickListener(null);
    actionViewEight = null;
  }
}
