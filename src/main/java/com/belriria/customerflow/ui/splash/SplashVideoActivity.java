/*
 * Plays a splash video from the local path carried in the launch intent, then opens the main page
 * when playback completes or when skip is tapped. start() stores the serializable option under one
 * extra key, and initData() reads it back, finishing at once if it is missing. Playback pauses and
 * resumes with the activity lifecycle, and the player is released on destroy. The back key is
 * swallowed, so leaving happens only through completion or skip.
 */
package com.belriria.customerflow.ui.splash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.SplashVideoPresenter;

import com.belriria.customerflow.R;
import com.belriria.customerflow.base.activity.BaseActivity;
import com.belriria.customerflow.contract.SplashVideoContract;
import com.belriria.customerflow.model.bean.res.SplashOptionResponse;
import com.belriria.customerflow.ui.main.MainActivity;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.widget.video.CommonLocalVideoPlayer;

/**
 * 闪屏广告播放页面
 */
public class SplashVideoActivity extends BaseActivity<SplashVideoPresenter> implements SplashVideoContract.View {

    private static final String TAG = SplashVideoActivity.class.getSimpleName();

    /**
     * Shared by start() and initData(); the value stored under it is a SplashOptionResponse.
     */
    private static final String KEY_SPLASH_VIDEO_INFO = "key_splash_video_info";

    @BindView(R.id.splash_video_player)
    CommonLocalVideoPlayer mVideoPlayer;

    /**
     * The option passed here must already hold a local video path, because initData plays
     * getLocalVideoPath() directly.
     */
    public static void start(Context context, SplashOptionResponse splashOptionResponse) {
        Intent intent = new Intent();
        intent.setClass(context, SplashVideoActivity.class);
        intent.putExtra(KEY_SPLASH_VIDEO_INFO, splashOptionResponse);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash_video;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        SplashOptionResponse splashOptionResponse = (SplashOptionResponse) intent.getSerializableExtra(KEY_SPLASH_VIDEO_INFO);
        // A missing extra ends the screen without playing anything and without opening the main
        // page.
        if (splashOptionResponse == null) {
            finish();
            return;
        }
        //    播放回调

        mVideoPlayer.setOnVideoLisenter(new CommonLocalVideoPlayer.OnVideoLisenter() {
            @Override
            public void onVideoClick() {
            }

            @Override
            public void onVideoRenderingStart() {

            }

            @Override
            public void onVideoStart() {

            }

            @Override
            public void onVideoComplete() {
                LogUtils.logError(TAG, "启动页onVideoComplete");
                MainActivity.launch(SplashVideoActivity.this.mActivity);
                finish();
            }

            @Override
            public void onVideoError(String errorInfo) {

            }
        });

        mVideoPlayer.setupVideoAndPlay(splashOptionResponse.getLocalVideoPath());
    }

    @Override
    protected SplashVideoPresenter createPresenter() {
        return new SplashVideoPresenter();
    }

    @Override
    public void reload() {

    }

    @Override
    protected void onDestroy() {
        // This null check covers a player field that was already cleared.
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
        }
        super.onDestroy();
    }

    @OnClick(R.id.splash_btn_skip)
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Skip opens the main page the same way completion does, leaving playback to stop
            // through onPause and onDestroy.
            case R.id.splash_btn_skip:
                MainActivity.launch(mActivity);
                finish();
                break;

            default:
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back so playback cannot be dismissed except by skip or
        // completion.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        if (mVideoPlayer != null) {
            mVideoPlayer.pauseMediaPlayer();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mVideoPlayer != null) {
            mVideoPlayer.resumeMediaPlayer();
        }
        super.onResume();
    }
}
