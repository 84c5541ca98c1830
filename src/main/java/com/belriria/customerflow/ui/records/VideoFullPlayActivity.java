/*
 * Plays one recorded video full screen with its detection overlay and a replay button. start packs
 * a VideoSnapshotBean into the intent. initData reads it back under the same key, sizes the
 * overlay from the video's dimensions, draws either a line group or a point area, registers player
 * callbacks and starts playback. The callbacks hide the replay flag when rendering starts and show
 * it when playback completes, and tapping the flag hides it and replays. The keep-screen-on flag
 * set on entry is cleared, and the player released, in onDestroy.
 */
package com.belriria.customerflow.ui.records;

import com.belriria.customerflow.R;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.VideoFullPlayPresenter;

import com.belriria.customerflow.base.activity.BaseActivity;
import com.belriria.customerflow.model.bean.VideoSnapshotBean;
import com.belriria.customerflow.util.ChartUtils;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.util.VideoUtils;
import com.belriria.customerflow.widget.camera.CropZoomView;
import com.belriria.customerflow.widget.video.LocalFrameVideoPlayer;

import media.CropArea;

public class VideoFullPlayActivity extends BaseActivity<VideoFullPlayPresenter> {

    @BindView(R.id.contentView)
    ViewGroup mMainContentLayout;
    @BindView(R.id.media_pLayer)
    LocalFrameVideoPlayer mMediaPLayer;
    @BindView(R.id.video_flag)
    ImageView mVideoFlag;
    private VideoSnapshotBean snapshotBean;

    public static void start(Context context, VideoSnapshotBean snapshotBean) {
        Intent intent = new Intent();
        intent.setClass(context, VideoFullPlayActivity.class);
        // This extra key must match the one read in initData. The bean travels as a Serializable.
        intent.putExtra("key_owl_detail_video_full", snapshotBean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_full_play;
    }

    @Override
    protected void initData() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // With no intent or no bean, the screen stays open but nothing is loaded or played.
        if (getIntent() == null) return;
        snapshotBean = (VideoSnapshotBean) getIntent().getSerializableExtra("key_owl_detail_video_full");
        if (snapshotBean == null) {
            return;
        }
        String videoPath = snapshotBean.getVideoPath();
        CropArea cropArea = VideoUtils.getVideoInfo(videoPath);
        long videoWidth = cropArea.getWidth();
        long videoHeight = cropArea.getHeight();
        // A zero width or height from the video info falls back to the CropZoomView defaults, so
        // the overlay is not sized against a zero dimension.
        if (videoWidth == 0)
            videoWidth = CropZoomView.defaultWidth;
        if (videoHeight == 0)
            videoHeight = CropZoomView.defaultHeight;
        // Draw type 1 shows a line overlay. Any other type shows the point area, and only when a
        // position coordinate is present; otherwise the video plays with no overlay.
        if (snapshotBean.getDrawType() == 1) {
            mMediaPLayer.updateLinePosition(videoWidth, videoHeight);
            mMediaPLayer.showLineGroup(snapshotBean.getLineColor(), snapshotBean.getLineName(), snapshotBean.getLineCoordinate());
        } else {
            if (!TextUtils.isEmpty(snapshotBean.getPositionCoordinate())) {
                mMediaPLayer.updateCropZoom(videoWidth, videoHeight);
                mMediaPLayer.showPointArea(snapshotBean.getPositionCoordinate(), true);
            }
        }
        mMediaPLayer.setOnVideoLisenter(new LocalFrameVideoPlayer.OnVideoLisenter() {
            @Override
            public void onVideoError(String filePath) {

            }

            @Override
            public void onVideoClick() {
                LogUtils.logError("TAG", "---onVideoClick---");
            }

            @Override
            public void onCommitStatistics() {

            }

            @Override
            public void onVideoStart() {

            }

            // The replay flag is hidden while frames render and shown again on completion, so it
            // is visible only when there is something to replay.
            @Override
            public void onVideoRenderingStart() {
                ChartUtils.setViewsVisibility(View.GONE, mVideoFlag);
            }

            @Override
            public void onVideoComplete() {
                ChartUtils.setViewsVisibility(View.VISIBLE, mVideoFlag);
            }

            @Override
            public void onFinishActivity() {
                finish();
            }
        });
        mMediaPLayer.setupVideoAndPlay(videoPath);
    }

    @Override
    protected VideoFullPlayPresenter createPresenter() {
        return new VideoFullPlayPresenter();
    }

    @Override
    protected void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (mMediaPLayer != null) {
            mMediaPLayer.release();
        }
        super.onDestroy();
    }

    @OnClick(R.id.video_flag)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.video_flag://重新播放
                // The flag is hidden before replay, matching onVideoRenderingStart, so it stays
                // hidden while the replay runs.
                ChartUtils.setViewsVisibility(View.GONE, mVideoFlag);
                mMediaPLayer.replay();
                break;
        }
    }
}
