/*
 * Binds an OwlCameraPLayActivity to its inflated layout. The constructor looks up each required
 * view under the source root by resource id, casts it to the type of the matching activity field
 * and assigns it. Thirteen views get debounced click listeners that all forward to the activity's
 * single onViewClicked handler. Those thirteen views are also held in this object's own fields so
 * unbind can detach their listeners after the activity's fields have been nulled. The constructor
 * runs on the UI thread once the layout exists. unbind may succeed only once; a second call
 * throws.
 */
package com.belriria.customerflow.ui.owlcamera;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.xm.ui.media.MultiWinLayout;

public class OwlCameraPLayActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private OwlCameraPLayActivity target;

  /**
   * Each of these View fields keeps a clickable view only so unbind can remove its listener. For
   * views that also have an activity field, the activity copy is nulled first, so this reference
   * is the one still available.
   */
  private View rightImgView;

  private View statisticsBtnView;

  private View recordBtnView;

  private View videoFullImgView;

  private View fullBackView;

  private View backView;

  private View maskNextPageView;

  private View maskCloseView;

  private View maskImgView;

  private View maskRefreshView;

  private View maskStartRecordView;

  private View maskFullscreenView;

  private View maskStatisticsView;

  @UiThread
  public OwlCameraPLayActivity_ViewBinding(OwlCameraPLayActivity target, View source) {
    this.target = target;

    // A scratch slot reused for every clickable view: it is found untyped, cast into the activity
    // field if there is one, copied to the unbind field, and then given its listener.
    View view;
    target.mToorBarLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'mToorBarLayout'", LinearLayout.class);
    target.mMainContentLayout = Utils.findRequiredViewAsType(source, R.id.owl_camera_main_layout, "field 'mMainContentLayout'", ViewGroup.class);
    // Found once as a plain View so the same object serves three roles: the typed activity field,
    // the reference kept for unbind, and the listener target.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mRightImg' and method 'onViewClicked'");
    target.mRightImg = Utils.castView(view, R.id.tv_right, "field 'mRightImg'", ImageView.class);
    rightImgView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all such listeners
    // and re-enables it with a post to the main thread. A second tap on any of these views before
    // that post runs is dropped, so two buttons pressed almost at once trigger one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onViewClicked can tell the thirteen sources apart
        // by id. Every listener in this constructor forwards the same way.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step, since no untyped reference
    // needs to be kept for unbind.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleText'", TextView.class);
    target.mMultiWinLayout = Utils.findRequiredViewAsType(source, R.id.owl_mul_layout, "field 'mMultiWinLayout'", MultiWinLayout.class);
    target.mPointStatusImg = Utils.findRequiredViewAsType(source, R.id.owl_sp_point_img, "field 'mPointStatusImg'", ImageView.class);
    target.mCameraStatus = Utils.findRequiredViewAsType(source, R.id.owl_play_status_tv, "field 'mCameraStatus'", TextView.class);
    target.mTips = Utils.findRequiredViewAsType(source, R.id.owl_play_tips_tv, "field 'mTips'", TextView.class);
    target.mStartRecordTimeLayout = Utils.findRequiredViewAsType(source, R.id.owl_start_record_layout, "field 'mStartRecordTimeLayout'", LinearLayout.class);
    target.mStartRecordTime = Utils.findRequiredViewAsType(source, R.id.owl_start_record_time, "field 'mStartRecordTime'", TextView.class);
    target.mRecordTime = Utils.findRequiredViewAsType(source, R.id.owl_last_record_time, "field 'mRecordTime'", TextView.class);
    // Same pattern as the right image: the view is typed as a TextView for the activity field,
    // kept untyped for unbind, and forwarded to onViewClicked on click.
    view = Utils.findRequiredView(source, R.id.owl_statistics_btn, "field 'mStatisticsBtn' and method 'onViewClicked'");
    target.mStatisticsBtn = Utils.castView(view, R.id.owl_statistics_btn, "field 'mStatisticsBtn'", TextView.class);
    statisticsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.owl_start_record_btn, "field 'mRecordBtn' and method 'onViewClicked'");
    target.mRecordBtn = Utils.castView(view, R.id.owl_start_record_btn, "field 'mRecordBtn'", TextView.class);
    recordBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // If the view at crop_zoom_view is not a CropZoomView, for example after a layout edit, the
    // cast check throws here rather than at first use.
    target.mZoomView = Utils.findRequiredViewAsType(source, R.id.crop_zoom_view, "field 'mZoomView'", CropZoomView.class);
    target.mMainVideoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'mMainVideoLayout'", RelativeLayout.class);
    target.mPersonFrameImg = Utils.findRequiredViewAsType(source, R.id.owl_person_frame, "field 'mPersonFrameImg'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.owl_progress_bar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.owl_video_full_img, "field 'mVideoFullImg' and method 'onViewClicked'");
    target.mVideoFullImg = Utils.castView(view, R.id.owl_video_full_img, "field 'mVideoFullImg'", ImageView.class);
    videoFullImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four shadow views are bound as plain View with no cast, so any view type at these ids is
    // accepted.
    target.mLeftShadowView = Utils.findRequiredView(source, R.id.left_shadow_view, "field 'mLeftShadowView'");
    target.mTopShadowView = Utils.findRequiredView(source, R.id.top_shadow_view, "field 'mTopShadowView'");
    target.mBottomShadowView = Utils.findRequiredView(source, R.id.bottom_shadow_view, "field 'mBottomShadowView'");
    target.mRightShadowView = Utils.findRequiredView(source, R.id.right_shadow_view, "field 'mRightShadowView'");
    target.mLogicBtnLayout = Utils.findRequiredViewAsType(source, R.id.owl_logic_btn_layout, "field 'mLogicBtnLayout'", LinearLayout.class);
    target.mStatusTimeLayout = Utils.findRequiredViewAsType(source, R.id.owl_status_time_layout, "field 'mStatusTimeLayout'", LinearLayout.class);
    // mFullBack is typed as an ImageView for the activity and also kept in fullBackView so its
    // listener can be cleared.
    view = Utils.findRequiredView(source, R.id.owl_full_back, "field 'mFullBack' and method 'onViewClicked'");
    target.mFullBack = Utils.castView(view, R.id.owl_full_back, "field 'mFullBack'", ImageView.class);
    fullBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The mask layouts and images from here on are bound as fields only; none of them gets a
    // listener in this constructor.
    target.mMaskLayout = Utils.findRequiredViewAsType(source, R.id.owl_mask_layout, "field 'mMaskLayout'", RelativeLayout.class);
    target.mMaskMinMainLayout = Utils.findRequiredViewAsType(source, R.id.owl_mask_min_main_layout, "field 'mMaskMinMainLayout'", RelativeLayout.class);
    target.mMaskMinPartLayout = Utils.findRequiredViewAsType(source, R.id.owl_mask_min_part_layout, "field 'mMaskMinPartLayout'", RelativeLayout.class);
    target.mMaskMaxMainLayout = Utils.findRequiredViewAsType(source, R.id.owl_mask_max_main_layout, "field 'mMaskMaxMainLayout'", RelativeLayout.class);
    target.mMaskMaxPartLayout = Utils.findRequiredViewAsType(source, R.id.owl_mask_max_part_layout, "field 'mMaskMaxPartLayout'", RelativeLayout.class);
    target.mMaskAreaArrowImg = Utils.findRequiredViewAsType(source, R.id.owl_mask_area_arrow_img, "field 'mMaskAreaArrowImg'", ImageView.class);
    target.mMaskHandImg = Utils.findRequiredViewAsType(source, R.id.owl_mask_hand_img, "field 'mMaskHandImg'", ImageView.class);
    target.mMaskSAreaTipsImg = Utils.findRequiredViewAsType(source, R.id.owl_mask_st_area_img, "field 'mMaskSAreaTipsImg'", ImageView.class);
    target.mMaskAreaMainLayout = Utils.findRequiredViewAsType(source, R.id.owl_mask_area_main_layout, "field 'mMaskAreaMainLayout'", RelativeLayout.class);
    target.mMaskAreaPartLayout = Utils.findRequiredViewAsType(source, R.id.owl_mask_area_part_layout, "field 'mMaskAreaPartLayout'", RelativeLayout.class);
    target.mMaskMoveAreaLayout = Utils.findRequiredViewAsType(source, R.id.owl_mask_area_move_layout, "field 'mMaskMoveAreaLayout'", RelativeLayout.class);
    target.mMaskRefreshMainLayout = Utils.findRequiredViewAsType(source, R.id.owl_mask_refresh_main_layout, "field 'mMaskRefreshMainLayout'", RelativeLayout.class);
    target.mMaskFullMainLayout = Utils.findRequiredViewAsType(source, R.id.owl_mask_full_main_layout, "field 'mMaskFullMainLayout'", RelativeLayout.class);
    target.mMaskStartRecordMainLayout = Utils.findRequiredViewAsType(source, R.id.owl_mk_start_record_bg, "field 'mMaskStartRecordMainLayout'", RelativeLayout.class);
    target.mMaskStartRecordImg = Utils.findRequiredViewAsType(source, R.id.ilv_start_record_hand, "field 'mMaskStartRecordImg'", ImageView.class);
    target.mMaskStatisticsMainLayout = Utils.findRequiredViewAsType(source, R.id.owl_mk_statistics_main_layout, "field 'mMaskStatisticsMainLayout'", RelativeLayout.class);
    target.mMaskStatisticsImg = Utils.findRequiredViewAsType(source, R.id.ilv_statistics_hand, "field 'mMaskStatisticsImg'", ImageView.class);
    target.mPageNum = Utils.findRequiredViewAsType(source, R.id.home_page_number, "field 'mPageNum'", TextView.class);
    // left_img has no activity field, only a handler. backView is therefore the sole reference
    // this class keeps, and unbind needs it to clear the listener.
    view = Utils.findRequiredView(source, R.id.left_img, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The mask click targets from here on follow the same handler-only pattern. The activity can
    // reach them only through the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.owl_mask_rl_next_page, "method 'onViewClicked'");
    maskNextPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.owl_mask_ll_close, "method 'onViewClicked'");
    maskCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.owl_mask_img1, "method 'onViewClicked'");
    maskImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.owl_mask_rl_refresh, "method 'onViewClicked'");
    maskRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.owl_mask_guide_button_1, "method 'onViewClicked'");
    maskStartRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.owl_mask_rl_fullscreen, "method 'onViewClicked'");
    maskFullscreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.owl_mask_guide_button_2, "method 'onViewClicked'");
    maskStatisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Order matters: the target is detached before anything else, then the activity's view fields
   * are nulled, then listeners are removed from the views kept here.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The activity is copied to a local before the field is cleared. The field goes null at once
    // so a second call hits the check, while the local keeps the activity reachable for the
    // clearing below.
    OwlCameraPLayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields means the activity no longer holds the views of its layout after
    // unbinding, so any later access through them fails with a NullPointerException.
    target.mToorBarLayout = null;
    target.mMainContentLayout = null;
    target.mRightImg = null;
    target.titleText = null;
    target.mMultiWinLayout = null;
    target.mPointStatusImg = null;
    target.mCameraStatus = null;
    target.mTips = null;
    target.mStartRecordTimeLayout = null;
    target.mStartRecordTime = null;
    target.mRecordTime = null;
    target.mStatisticsBtn = null;
    target.mRecordBtn = null;
    target.mZoomView = null;
    target.mMainVideoLayout = null;
    target.mPersonFrameImg = null;
    target.mProgressBar = null;
    target.mVideoFullImg = null;
    target.mLeftShadowView = null;
    target.mTopShadowView = null;
    target.mBottomShadowView = null;
    target.mRightShadowView = null;
    target.mLogicBtnLayout = null;
    target.mStatusTimeLayout = null;
    target.mFullBack = null;
    target.mMaskLayout = null;
    target.mMaskMinMainLayout = null;
    target.mMaskMinPartLayout = null;
    target.mMaskMaxMainLayout = null;
    target.mMaskMaxPartLayout = null;
    target.mMaskAreaArrowImg = null;
    target.mMaskHandImg = null;
    target.mMaskSAreaTipsImg = null;
    target.mMaskAreaMainLayout = null;
    target.mMaskAreaPartLayout = null;
    target.mMaskMoveAreaLayout = null;
    target.mMaskRefreshMainLayout = null;
    target.mMaskFullMainLayout = null;
    target.mMaskStartRecordMainLayout = null;
    target.mMaskStartRecordImg = null;
    target.mMaskStatisticsMainLayout = null;
    target.mMaskStatisticsImg = null;
    target.mPageNum = null;

    // Each listener is removed before its reference is dropped. The anonymous listeners capture
    // target, so a view that outlives this binding would otherwise still keep the activity
    // reachable through its listener.
    rightImgView.setOnClickListener(null);
    rightImgView = null;
    statisticsBtnView.setOnClickListener(null);
    statisticsBtnView = null;
    recordBtnView.setOnClickListener(null);
    recordBtnView = null;
    videoFullImgView.setOnClickListener(null);
    videoFullImgView = null;
    fullBackView.setOnClickListener(null);
    fullBackView = null;
    backView.setOnClickListener(null);
    backView = null;
    maskNextPageView.setOnClickListener(null);
    maskNextPageView = null;
    maskCloseView.setOnClickListener(null);
    maskCloseView = null;
    maskImgView.setOnClickListener(null);
    maskImgView = null;
    maskRefreshView.setOnClickListener(null);
    maskRefreshView = null;
    maskStartRecordView.setOnClickListener(null);
    maskStartRecordView = null;
    maskFullscreenView.setOnClickListener(null);
    maskFullscreenView = null;
    maskStatisticsView.setOnClickListener(null);
    maskStatisticsView = null;
  }
}
