/*
 * Loads a local video item passed in the intent, shades a margin around the screen and lets the
 * user mark either a box (drawType 2) or counting lines (drawType 1) over it before an analysis is
 * started. initData builds a StatisticsBean with a random record id and the video path, sizes the
 * overlays, and asks the presenter to decode a frame; onDecodeFrameImg then sets frameDecoded. The
 * tv_retry click saves at once if that flag is set, or else polls every 600 ms through
 * refreshRunnable until it is. saveAndDisplayResult has the presenter save photos, fills the bean
 * and opens VideoAnalysisInfoActivity. The tv_preview click toggles playback and locks the drawing
 * tools while it runs.
 */
package com.belriria.customerflow.ui.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import engine.AiEngine;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.VideoAnalysisPreviewPresenter;

import com.belriria.customerflow.R;
import com.belriria.customerflow.base.activity.BaseActivity;
import com.belriria.customerflow.contract.VideoAnalysisPreviewContract;
import com.belriria.customerflow.model.bean.StatisticsBean;
import com.belriria.customerflow.util.ChartUtils;
import com.belriria.customerflow.util.DensityUtils;
import com.belriria.customerflow.util.KeyboardUtil;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.util.ThreadUtils;
import com.belriria.customerflow.util.ToastUtils;
import com.belriria.customerflow.widget.camera.CropZoomView;
import com.belriria.customerflow.widget.camera.CustomLineGroup;
import com.belriria.customerflow.widget.camera.CustomLineView;
import com.belriria.customerflow.widget.video.LocalAnalysisVideoPlayer;

import java.io.File;
import java.util.UUID;

import media.CropArea;
import media.MediaItem;

/**
 * 视频分析预览界面
 */
public class VideoAnalysisPreviewActivity extends BaseActivity<VideoAnalysisPreviewPresenter>
        implements VideoAnalysisPreviewContract.View, CropZoomView.OnPointChangeListener, RadioGroup.OnCheckedChangeListener {
    private static final String TAG = VideoAnalysisPreviewActivity.class.getSimpleName();
    @BindView(R.id.activity_media_editor_video_container)
    ViewGroup mMainContentLayout;
    @BindView(R.id.activity_media_editor_video_videoPlayer)
    LocalAnalysisVideoPlayer mVideoPlayer;
    @BindView(R.id.editor_video_play_view)
    ViewGroup mFullClickLayout;
    @BindView(R.id.zoomView)
    CropZoomView mZoomView;
    @BindView(R.id.activity_media_editor_video_leftShadowView)
    View mLeftShadowView;
    @BindView(R.id.activity_media_editor_video_topShadowView)
    View mTopShadowView;
    @BindView(R.id.activity_media_editor_video_bottomShadowView)
    View mBottomShadowView;
    @BindView(R.id.activity_media_editor_video_rightShadowView)
    View mRightShadowView;
    @BindView(R.id.rg_frame_line)
    RadioGroup mRadioGroup;
    @BindView(R.id.rb_frame)
    RadioButton mFrameRadioBtn;
    @BindView(R.id.rb_line)
    RadioButton mLineRadioBtn;
    @BindView(R.id.new_icon)
    ImageView newIcon;
    @BindView(R.id.seekbar_layout)
    LinearLayout mSeekbarLayout;
    @BindView(R.id.seekBar_play)
    ImageView mPlayImg;
    @BindView(R.id.layout_seekbar)
    SeekBar mSeekBar;
    @BindView(R.id.tv_preview)
    TextView mPreviewTxt;
    @BindView(R.id.person_frame_img)
    ImageView mPersonFrameImg;
    @BindView(R.id.line_group)
    CustomLineGroup lineGroup;
    @BindView(R.id.edit_text_detail_info)
    RelativeLayout editLayout;
    @BindView(R.id.edit)
    EditText editText;
    @BindView(R.id.edit_delete_iv)
    ImageView editClearImg;

    @BindView(R.id.submitLayout)
    LinearLayout submitLayout;
    /**
     * Filled by onLineFlowCount in line mode with the last reported line, and copied into the bean
     * by saveAndDisplayResult.
     */
    private String lineCoordinate;
    private String lineColor;
    private String lineName;
    /**
     * Set by onFlow in line mode. When it is null or empty at save time, a tip is shown and the
     * info screen is not opened.
     */
    private int[][] linePoints;
    private MediaItem videoFile;
    private SurfaceHolder surfaceHolder;
    /**
     * True from startPreview until stopPreview. onPause, onResume and saveAndDisplayResult use it
     * to decide whether the player needs pausing, resuming or stopping.
     */
    private boolean playing = false;
    private StatisticsBean statisticsBean;
    /**
     * Starts in box mode. onCheckedChanged switches it, and saving, previewing and onResume all
     * branch on it.
     */
    private int drawType = 2;//1-表示是画线，2-表示是画框
    /**
     * Set once by onDecodeFrameImg and never reset, so after the first decode result every later
     * save runs without polling.
     */
    private boolean frameDecoded =false;


    //初始化surfaceHolder
    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            LogUtils.logError("SurfaceHolder", "SurfaceHolder  Surface create");
            AiEngine.getInstance().setPreviewDisplay(surfaceHolder);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            LogUtils.logError(TAG, "SurfaceHolder  Surface changed");
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            LogUtils.logError(TAG, "Surface destroyed");
        }
    };
    /**
     * Reposts itself every 600 ms for as long as frameDecoded stays false, until onDestroy removes it.
     * Once onDecodeFrameImg sets the flag, the next run saves and opens the result screen.
     */
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
             if(frameDecoded){
                 saveAndDisplayResult();
             }else{
                 scheduleRefresh();
             }
        }
    };

    /**
     * Derives the shaded margins from the screen size: the side bands are 11% of the width and the
     * top and bottom bands are 10% of the height. On a 1080x2340 screen, leftShadowWidth is (int)
     * 118.8 = 118 and topShadowHeight is 234, so the crop rect's right and bottom edges are
     * 1080-118 = 962 and 2340-234 = 2106.
     */
    private void adjustLayout() {
        final int previewHeight = DensityUtils.getScreenHeight(context);
        int previewWidth = DensityUtils.getScreenWidth(context);
        int leftShadowWidth = (int) (previewWidth * 0.11);
        final int topShadowHeight = (int) (previewHeight * 0.1);
        LogUtils.logError(TAG, "mVideoLayout.getWidth()--->" + previewWidth + "---mVideoLayout.getHeight()--->" + previewHeight);

        mLeftShadowView.getLayoutParams().width = leftShadowWidth;
        mRightShadowView.getLayoutParams().width = leftShadowWidth;

        RelativeLayout.LayoutParams personFrameLayoutParams = (RelativeLayout.LayoutParams) mPersonFrameImg.getLayoutParams();
        // The person outline starts 8 dp above the inner edge of the top band and keeps a bottom
        // gap equal to the band height.
        personFrameLayoutParams.topMargin = topShadowHeight - DensityUtils.dp2px(context, 8.0F);
        personFrameLayoutParams.bottomMargin = topShadowHeight;

        RelativeLayout.LayoutParams topShadowLayoutParams = (RelativeLayout.LayoutParams) mTopShadowView.getLayoutParams();
        topShadowLayoutParams.height = topShadowHeight;
        topShadowLayoutParams.leftMargin = leftShadowWidth;
        topShadowLayoutParams.rightMargin = leftShadowWidth;
        RelativeLayout.LayoutParams bottomShadowLayoutParams = (RelativeLayout.LayoutParams) mBottomShadowView.getLayoutParams();
        bottomShadowLayoutParams.height = topShadowHeight;
        bottomShadowLayoutParams.leftMargin = leftShadowWidth;
        bottomShadowLayoutParams.rightMargin = leftShadowWidth;
        mZoomView.setLeftRightPadding(leftShadowWidth);
        mZoomView.setRightPadding(leftShadowWidth);
        mZoomView.setTopBottomPadding(topShadowHeight);
        mZoomView.updatePadding();
        // Left and top come from the zoom view's padding as set by updatePadding just above. Right
        // and bottom mirror them from the screen edges, so the crop box stays centred.
        mZoomView.setCropRect((int) mZoomView.getLeftRightPadding(), (int) mZoomView.getTopBottomPadding(), previewWidth - leftShadowWidth, previewHeight - topShadowHeight);
        // The line group gets the same insets as the zoom view, so lines and box share one
        // drawable area.
        lineGroup.setLinePadding(leftShadowWidth, topShadowHeight, leftShadowWidth, topShadowHeight);
        // Runs after the margins are set, so the height measured on the next layout reflects them.
        listenPersonFrameLayout(previewHeight);

    }


    /**
     * Binds the seek bar controls, shows the video's cover image and prepares the file at the
     * item's path. The listener methods have empty bodies, so player events do not change this
     * screen's state.
     */
    private void initVideoPlayer(MediaItem item) {
        mVideoPlayer.bindControls(mSeekbarLayout, mSeekBar);
        mVideoPlayer.loadCoverImage(item.getPath());
        mVideoPlayer.setOnVideoLisenter(new LocalAnalysisVideoPlayer.OnVideoLisenter() {
            @Override
            public void onFinishActivity() {

            }

            @Override
            public void onCommitStatistics() {

            }

            @Override
            public void onVideoError(String errorMsg) {

            }

            @Override
            public void onVideoStart() {

            }

            @Override
            public void onVideoRenderingStart() {

            }

            @Override
            public void onVideoComplete() {


            }

            @Override
            public void onVideoClick() {

            }
        });
        mVideoPlayer.setupLocalVideo(item.getPath());
    }

    /**
     * Crop size comes from the item's CropArea, or from the CropZoomView defaults when there is
     * none. The line group gets the same width and height as its offset, so both overlays map to
     * one frame size.
     */
    private void initZoomView(MediaItem item) {
        mZoomView.setOnPointChangeListener(this);
        CropArea cropArea = item.getCropArea();
        if (cropArea != null) {
            mZoomView.setCropSize(cropArea.getWidth(), cropArea.getHeight());
            lineGroup.setLineOffset(cropArea.getWidth(), cropArea.getHeight());
        } else {
            mZoomView.setCropSize(CropZoomView.DEFAULT_WIDTH, CropZoomView.DEFAULT_HEIGHT);
            lineGroup.setLineOffset(CropZoomView.DEFAULT_WIDTH, CropZoomView.DEFAULT_HEIGHT);
        }
        mZoomView.setMove(true);
    }


    /**
     * An empty detail text shows a tip and leaves the editor open. Otherwise the text is handed to
     * the line group, and then the keyboard and the editor are hidden.
     */
    private void onSubmitClick(View v) {
        if (lineGroup != null) {
            String detailInfo = editText.getText().toString();
            if (TextUtils.isEmpty(detailInfo)) {
                ToastUtils.show(getString(R.string.empty_detail_info_tip));
                return;
            }
            lineGroup.setLineDetailText(detailInfo);
            KeyboardUtil.hideKeyboard(editText);
            editLayout.setVisibility(View.GONE);
        }
    }


    private void clearEditText(View v) {
        editText.setText("");
    }


    /**
     * 监听 人形框的 layout 发生变化时
     *
     * @param previewHeight
     */
    private void listenPersonFrameLayout(final int previewHeight) {
        // Derives the person height limits for the bean from the outline's drawn height. ratio is
        // the outline height over the screen height: a 1500 px outline on a 2340 px screen gives
        // about 0.641, so a crop height of 1080 yields a max of 692. The min scales
        // MIN_PERSON_HEIGHT by crop height over DEFAULT_HEIGHT.
        mPersonFrameImg.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed on the first call, so the limits are computed once, from the
                        // first completed layout.
                        mPersonFrameImg.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                        float ratio = mPersonFrameImg.getHeight() * 1.0f / previewHeight;
                        CropArea cropArea = videoFile.getCropArea();
                        if (cropArea != null) {
                            int personMaxHeight = (int) (ratio * cropArea.getHeight());
                            float personMinRatio = CropZoomView.MIN_PERSON_HEIGHT / CropZoomView.DEFAULT_HEIGHT;
                            int personMinHeight = (int) (personMinRatio * cropArea.getHeight());
                            statisticsBean.setPersonMinHeight(personMinHeight);
                            statisticsBean.setPersonMaxHeight(personMaxHeight);
                        } else {
                            statisticsBean.setPersonMinHeight(CropZoomView.MIN_PERSON_HEIGHT);
                            statisticsBean.setPersonMaxHeight((int) CropZoomView.DEFAULT_HEIGHT);
                        }
                    }
                });
    }

    private void scheduleRefresh() {
        // Each call queues one more delayed run; onDestroy removes any that are still pending.
        ThreadUtils.getInstance().postDelayed(refreshRunnable, 600L);
    }


    /**
     * initData reads the item back with getSerializableExtra under the same key, so the two key
     * strings must stay equal.
     */
    public static void start(Context context, MediaItem item) {
        Intent intent = new Intent();
        intent.setClass(context, VideoAnalysisPreviewActivity.class);
        intent.putExtra("key_video_analysis_path", item);
        context.startActivity(intent);

    }

    /**
     * Tags the bean with the media item from the content layout's tag, the draw type and camera
     * type 3. It then has the presenter save photos of the current overlay. In box mode the
     * position string joins corners 0 and 2: points {{100,200},{500,200},{500,800},...} gives
     * "100,200|500,800".
     */
    private void saveAndDisplayResult() {
        showLoading();
        statisticsBean.setMediaFile((MediaItem) mMainContentLayout.getTag());
        statisticsBean.setDrawType(drawType);
        statisticsBean.setCameraType(3);
        File[] photoFiles = null;
        if (drawType == 2) {
            // The zoom view is locked before its points are read and the frame photos are
            // captured.
            mZoomView.setInteractive(false, true);
            int[][] points = mZoomView.getPointArray();
            // Only the length is checked, yet index 2 is read, so a non-empty array is expected to
            // hold at least three points.
            if (points != null && points.length > 0) {
                statisticsBean.setPositionCoordinate(points[0][0] + "," + points[0][1] + "|" + points[2][0] + "," + points[2][1]);
            }
            photoFiles = mPresenter.saveFramePhotos(statisticsBean, mZoomView, mMainContentLayout);

        } else {
            // The nav layout is hidden before saveLinePhotos runs and the line count is shown
            // after it, so the capture is taken in that state.
            lineGroup.hideNavLayout();
            photoFiles = mPresenter.saveLinePhotos(statisticsBean, lineGroup, mMainContentLayout);
            lineGroup.showLineCount();
            ChartUtils.setViewsVisibility(View.GONE, editLayout);
            statisticsBean.setLineCoordinate(lineCoordinate);
            LogUtils.logError(TAG, "----linePoints---->" + lineCoordinate);
            statisticsBean.setLineColor(lineColor);
            statisticsBean.setLineName(lineName);
        }
        // Paths are set only when two or more files come back: the first becomes the photo path
        // and the second the end photo path.
        if (photoFiles != null && photoFiles.length > 1) {
            LogUtils.logError(TAG, "photoFiles.length---->" + photoFiles.length);
            statisticsBean.setPhotoPath(photoFiles[0].getAbsolutePath());
            statisticsBean.setEndPhotoPath(photoFiles[1].getAbsolutePath());
        }
        // Posted to the UI thread because this method is also reached from refreshRunnable, which
        // runs through ThreadUtils.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // In line mode with no points from onFlow, only the tip is shown. The photos above
                // have already been saved by then.
                if (drawType == 1 && (linePoints == null || linePoints.length == 0)) {
                    ToastUtils.show(getString(R.string.draw_line_tip));

                } else {
                    VideoAnalysisInfoActivity.launch(context, statisticsBean);
                    // A running preview is stopped, and its player released, as the info screen
                    // opens.
                    if (playing) {
                        stopPreview();
                    }
                }
            }
        });
    }

    /**
     * Reverses startPreview: it unlocks the tool for the current mode, shows the cover, hides the
     * tap layer and controls, and releases the player. The next startPreview sets the video up
     * again.
     */
    private void stopPreview() {
        playing = false;
        if (drawType == 2) {
            mZoomView.setInteractive(true, true);
        } else {
            lineGroup.showNavLayout();
            lineGroup.setCanMove(true);
        }
        mVideoPlayer.showCover();
        ChartUtils.setViewsVisibility(View.GONE, mFullClickLayout);
        mPreviewTxt.setText(R.string.start_preview);
        mVideoPlayer.setControlsVisible(false);
        mVideoPlayer.release();
    }

    /**
     * Locks the active drawing tool, then plays the bean's video path from a reset progress, with
     * the controls and the tap layer shown.
     */
    private void startPreview() {
        playing = true;
        if (drawType == 2) {
            mZoomView.setInteractive(false, true);
        } else {
            lineGroup.hideNavLayout();
            lineGroup.setCanMove(false);
        }
        mPreviewTxt.setText(R.string.stop_preview);
        mVideoPlayer.setupVideoAndPlay(statisticsBean.getVideoPath());
        mVideoPlayer.setControlsVisible(true);
        mVideoPlayer.resetProgress();
        ChartUtils.setViewsVisibility(View.VISIBLE, mFullClickLayout);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.layout_video_analysis_preview;
    }

    @Override
    protected VideoAnalysisPreviewPresenter createPresenter() {
        return new VideoAnalysisPreviewPresenter();
    }


    @Override
    protected void initData() {
        // Cleared again in onDestroy.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // With no intent the method returns without finishing, so the fields below stay unset.
        if (getIntent() == null) {
            return;
        }
        videoFile = (MediaItem) getIntent().getSerializableExtra("key_video_analysis_path");
        // Without a media item there is nothing to analyse, so the screen closes.
        if (videoFile == null) {
            finish();
            return;
        }
        ChartUtils.setViewsVisibility(View.GONE, newIcon);
        statisticsBean = new StatisticsBean();
        // A fresh random id is made each time the screen initialises, so each analysis gets its
        // own record.
        statisticsBean.setRecordUuid(UUID.randomUUID().toString());
        statisticsBean.setVideoPath(videoFile.getPath());
        // saveAndDisplayResult reads this tag back as the bean's media file.
        mMainContentLayout.setTag(videoFile);
        mRadioGroup.setOnCheckedChangeListener(this);
        LogUtils.logError(TAG, "videoFile.getPath()---->" + videoFile.getPath() + "--getDateToken---->" + videoFile.getDateToken());

        // adjustLayout sets the zoom view's padding before initZoomView sets the crop size.
        // decodeFrame reports back through onDecodeFrameImg.
        adjustLayout();
        initZoomView(videoFile);
        initVideoPlayer(videoFile);
        mPresenter.decodeFrame(statisticsBean);
        submitLayout.setOnClickListener(this::onSubmitClick);
        // The line group calls back to open the detail editor prefilled with a line's text, or to
        // hide it.
        lineGroup.setListener(new CustomLineGroup.EditDetailInfoListener() {
            @Override
            public void showEditDetailText(String text) {
                editText.setText(text);
                KeyboardUtil.showKeyboard(editText);
                ChartUtils.setViewsVisibility(View.VISIBLE, editLayout);
            }

            @Override
            public void hideEditLayout() {
                ChartUtils.setViewsVisibility(View.GONE, editLayout);
            }
        });
        editClearImg.setOnClickListener(this::clearEditText);

    }

    @Override
    public void reload() {

    }

    @Override
    public void onInitScale(float xScale, float yScale) {

    }

    /**
     * Only the first callback is kept: it stores the points as the zoom view's pointArray, and
     * later changes are ignored.
     */
    @Override
    public void onPointChange(int[][] points) {
        if (firstPointChange) {
            firstPointChange = false;
            mZoomView.pointArray = points;

        }

    }


    /**
     * Cleared on the first onPointChange call and never set again.
     */
    private boolean firstPointChange = true;

    @Override
    public void onFingerZoom(float scale) {

    }

    /**
     * Handles clicks on the back, retry, preview, tap-layer and play-icon views. Each of the retry
     * and preview branches also hides the detail editor.
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.btn_back, R.id.tv_retry, R.id.tv_preview, R.id.editor_video_play_view, R.id.seekBar_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            // Saves right away once a frame has been decoded. Otherwise it shows loading and polls
            // until onDecodeFrameImg sets the flag.
            case R.id.tv_retry:
                if(frameDecoded){
                    saveAndDisplayResult();
                }else{
                    showLoading("");
                    scheduleRefresh();
                }
                ChartUtils.setViewsVisibility(View.GONE, editLayout);
                break;
            case R.id.tv_preview:
                if (playing) {
                    stopPreview();
                } else {
                    startPreview();
                }
                ChartUtils.setViewsVisibility(View.GONE, editLayout);
                break;
            // Hands the play icon to the player. What happens next is up to the player.
            case R.id.seekBar_play:
                if (mVideoPlayer != null) {
                    mVideoPlayer.setSeekbarPlayImg(mPlayImg);
                }
                break;
            case R.id.editor_video_play_view:
                if (mVideoPlayer != null) {
                    mVideoPlayer.setControlsVisible(true);
                }
                break;
        }

    }

    /**
     * Any checked id other than rb_frame switches to line mode. Box mode clears and hides the
     * lines. Line mode hides and resets the box, registers the flow listener and starts the line
     * animation.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_frame) {
            drawType = 2;
            mFrameRadioBtn.setTypeface(null, Typeface.BOLD);
            mLineRadioBtn.setTypeface(null, Typeface.NORMAL);
            ChartUtils.setViewsVisibility(View.VISIBLE, mZoomView);
            lineGroup.clearLines();
            ChartUtils.setViewsVisibility(View.GONE, editLayout);
            ChartUtils.setViewsVisibility(View.GONE, lineGroup);

        } else {
            drawType = 1;
            mFrameRadioBtn.setTypeface(null, Typeface.NORMAL);
            mLineRadioBtn.setTypeface(null, Typeface.BOLD);
            ChartUtils.setViewsVisibility(View.GONE, mZoomView);
            mZoomView.resetFrame();
            // The listener captures the line points and the last line's color, name and
            // coordinates for saveAndDisplayResult.
            lineGroup.setFlowListener(new CustomLineView.OnStartFlowListener() {
                @Override
                public void onFlow(int[][] points) {
                    linePoints = points;
                }

                @Override
                public void onLineFlowInfo(String[] allInfo, String[] colorStr, int[] lineFlowCounts) {


                }

                @Override
                public void onLineFlowCount(String color, String name, String points) {
                    lineColor = color;
                    lineName = name;
                    lineCoordinate = points;
                }
            });
            lineGroup.startFlowAnimation();
            lineGroup.setCanMove(true);
            ChartUtils.setViewsVisibility(View.VISIBLE, lineGroup);

        }
    }


    @Override
    public void onDecodeFrameImg(boolean success) {
         // Set even when success is false, so a pending poll stops and saves either way.
         frameDecoded =true;
    }

    @Override
    protected void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Stops any pending poll, so refreshRunnable cannot save after the screen is gone.
        ThreadUtils.getInstance().removeCallbacks(refreshRunnable);
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
        }
        super.onDestroy();

    }

    @Override
    public void onPause() {
        LogUtils.logError(TAG, "onPause---");
        // Playback is paused only while a preview is running. onResume resumes it under the same
        // check.
        if (playing && mVideoPlayer != null) {
            mVideoPlayer.pauseMediaPlayer();
        }
        super.onPause();

    }

    @Override
    public void onResume() {
        // In box mode the zoom view is made interactive again on every resume.
        if (drawType == 2 && mZoomView != null) {
            mZoomView.setInteractive(true, true);
        }
        if (playing && mVideoPlayer != null) {
            mVideoPlayer.resumeMediaPlayer();
        }
        super.onResume();
    }
}
