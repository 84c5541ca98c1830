/*
 * Plays one local video, from a file path or a packaged asset descriptor, through a MediaPlayer
 * that renders into a TextureView placed in the inflated container, with a cover image and an
 * externally bound control bar and SeekBar. A setup method records the source and creates the
 * player and the TextureView once; attachTextureView adds the view, and when its texture becomes
 * available prepareMediaPlayer configures the player and prepares it asynchronously. The prepared
 * callback starts playback at once, sizes the SeekBar to the duration in milliseconds and starts a
 * one-second progress timer, and the first rendered frame hides the cover. The prepared and
 * playing flags are shared by the player callbacks and the public methods, and gate pause, resume
 * and progress updates, while release tears everything down so the next setup starts fresh.
 */
package com.belriria.customerflow.widget.video;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.TypedArray;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belriria.customerflow.R;
import com.belriria.customerflow.util.ChartUtils;
import com.belriria.customerflow.util.ImageLoader;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.util.ThreadUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the SurfaceTexture listener for its own TextureView and as the SeekBar listener once
 * bindControls runs; the click handler does nothing.
 */
public class LocalAnalysisVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener, View.OnClickListener,SeekBar.OnSeekBarChangeListener {
    private static final String logTag = LocalAnalysisVideoPlayer.class.getSimpleName();
    /**
     * Receives playback events; it may stay null, so each callback site checks it before calling.
     */
    private OnVideoLisenter listener;
    private AudioManager audioManager;

    private AssetFileDescriptor assetFileDescriptor;
    private FrameLayout videoContainer;
    /**
     * True only after onPrepared; each setup call, each prepare and release clear it, and
     * duration, pause and resume ignore the player while it is false.
     */
    private boolean prepared = false;
    /**
     * Created once by startProgressTimer and replaced only after release cancels and clears it, so
     * repeated prepares do not stack timers.
     */
    private Timer progressTimer;
    /**
     * Tracks whether playback should be advancing; buffering start, completion and pause clear it,
     * which stops the timer from moving the SeekBar.
     */
    private boolean playing = false;
    /**
     * Wraps surfaceTexture; built on the first prepare and reused until release, so later prepares
     * hand the same Surface to the player.
     */
    private Surface surface;
    /**
     * The first texture the TextureView delivered, kept across detach and re-attach until release.
     */
    private SurfaceTexture surfaceTexture;
    private TextureView textureView;
    public boolean videoVisible;//是否处于播放或者暂停状态

    private LinearLayout controlLayout;
    private SeekBar seekBar;
    /**
     * Used as the data source only while assetFileDescriptor is null.
     */
    private String videoPath;
    private MediaPlayer mediaPlayer;

    private boolean autoPlay = true;

    private ImageView coverImage;

    private Context context;

    public LocalAnalysisVideoPlayer(@NonNull Context context) {
        this(context,null);
    }

    public LocalAnalysisVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LocalAnalysisVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Reads index 0 of the LocalVideoPlayer styleable, defaulting to true when the attribute
        // is absent; the array is recycled right after.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LocalVideoPlayer);
        autoPlay = ta.getBoolean(0, true);
        ta.recycle();
        initView();
    }

    public interface OnVideoLisenter {
        void onCommitStatistics();

        void onFinishActivity();

        void onVideoClick();

        void onVideoComplete();

        void onVideoError(String msg);

        void onVideoRenderingStart();

        void onVideoStart();
    }

    /**
     * Runs when prepareAsync finishes: playback starts immediately, and the listener event,
     * SeekBar and timer setup are posted through ThreadUtils to run on the UI thread.
     */
    private final MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            LogUtils.logError(logTag, "OnPreparedListener->视频缓冲完毕，开始播放");
            try {
                prepared = true;
                mp.start();
                playing = true;
                setVideoVisiable(true);

                ThreadUtils.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onVideoStart();

                        // Without bound controls only the start event is delivered; timer start
                        // and auto-hide are skipped.
                        if (seekBar == null) return;
                        seekBar.setProgress(0);
                        // prepared is already true here, so the max becomes the duration in
                        // milliseconds, e.g. 95000 for a 95-second clip, matching the positions
                        // the timer writes and seekTo receives.
                        seekBar.setMax(getTotalDuration());
                        startProgressTimer();
                        // Removing first leaves a single pending hide, so the controls disappear
                        // 2500 ms after the latest trigger.
                        ThreadUtils.getInstance().removeCallbacks(hideControlsRunnable);
                        ThreadUtils.getInstance().postDelayed(hideControlsRunnable, 2500);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Clears playing so the timer stops moving the SeekBar; the player itself is kept, so
     * resumeMediaPlayer can call start on it again.
     */
    private final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(final MediaPlayer mediaPlayer) {
            playing = false;
            if (listener != null) {
                LogUtils.logError(logTag, "onCompletion->视频播放完成");
                listener.onVideoComplete();
            }

        }
    };

    private final MediaPlayer.OnBufferingUpdateListener bufferingListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mediaPlayer, final int percent) {
            LogUtils.logInfo(logTag, "onBufferingUpdate->percent="+percent);
        }
    };

    private final MediaPlayer.OnVideoSizeChangedListener videoSizeListener = new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mediaPlayer, int w, int h) {
            LogUtils.logInfo(logTag, "onVideoSizeChanged ——> width：" + w + "， height：" + h);
        }
    };

    /**
     * Returns true for the three info codes handled here and false for every other code.
     */
    private final MediaPlayer.OnInfoListener infoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            switch (what) {
                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    LogUtils.logInfo(logTag, "视频画面缓冲完毕，重新播放");
                    playing = true;
                    return true;
                case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    LogUtils.logError(logTag, "第一帧画面开始渲染");
                    // The cover is hidden only when the first frame renders, so it keeps covering
                    // the TextureView until real video shows.
                    ThreadUtils.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onVideoRenderingStart();
                            }
                            hideCover();

                        }
                    });
                    return true;
                // Clearing playing during a stall freezes the SeekBar at its last position until
                // BUFFERING_END sets the flag back.
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    LogUtils.logInfo(logTag, "视频画面暂停，正在缓冲");
                    playing = false;
                    return true;
                default:
                    break;
            }
            return false;
        }
    };

    /**
     * Returning true marks the error as handled, so MediaPlayer does not go on to call the
     * completion listener; the message appends the what and extra codes to the localized error
     * text.
     */
    private final MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
            LogUtils.logError(logTag, context.getString(R.string.video_play_error_msg) + "what->" + what + "--extra->" + extra);
            if (listener != null)
                listener.onVideoError(LocalAnalysisVideoPlayer.this.context.getString(R.string.video_play_error_msg) + "what->" + what + "--extra->" + extra);
            return true;
        }
    };

    /**
     * Posted with a 2500 ms delay after prepare, after a seek drag ends and on
     * setControlsVisible(true); every post is preceded by a remove, so at most one hide is
     * pending.
     */
    private final Runnable hideControlsRunnable = new Runnable() {
        @Override
        public void run() {
            ChartUtils.setViewsVisibility(View.GONE,controlLayout);
        }
    };

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    /**
     * The task fires at once and then every 1000 ms on the Timer thread, posting the SeekBar
     * update to the UI thread; e.g. at 12.3 s of playback the bar is set to 12300.
     */
    private void startProgressTimer() {
        if (progressTimer == null) {
            progressTimer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    ThreadUtils.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 拖动进度条时不更新进度
                            if (playing && seekBar != null && !seekBar.isPressed() && mediaPlayer!=null) {
                                seekBar.setProgress(mediaPlayer.getCurrentPosition());
                            }
                        }
                    });
                }
            };
            progressTimer.schedule(task, 0, 1000);
        }
    }

    /**
     * 需要 surface对象 创建播放器
     */
    private void prepareMediaPlayer() {
        // Preconditions: a setup method has created mediaPlayer and surfaceTexture is set. Any
        // failure in configuration, data source or surface is caught, clears playing and is
        // reported through onVideoError with the exception message.
        try {
            prepared = false;
            configureMediaPlayer();
            // A set asset descriptor wins over videoPath; its offset and length select the clip
            // inside the packaged file.
            if (assetFileDescriptor != null) {
                mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            } else {
                mediaPlayer.setDataSource(videoPath);
            }

            if (surface == null) {
                surface = new Surface(surfaceTexture);
            }
            mediaPlayer.setSurface(surface);

            // Returns at once; playback begins in preparedListener when preparation completes.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError(logTag, "视频播放出错------------------>" + e.getCause());
            playing = false;
            if (listener != null)
                listener.onVideoError(context.getString(R.string.video_play_error_msg) + e.getMessage());
        }
    }

    /**
     * Creates the TextureView only once, so repeated setups keep one view with one listener
     * registration.
     */
    private void initTextureView() {
        if (textureView == null) {
            textureView = new TextureView(context);
            textureView.setSurfaceTextureListener(this);
        }
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.video_play, this);
        videoContainer = findViewById(R.id.fl_container_playView);
        coverImage = findViewById(R.id.playBackView);

        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Returns 0 until onPrepared has run, so a SeekBar sized before then gets a max of 0.
     */
    public int getTotalDuration() {
        if (null != mediaPlayer && prepared) {
            return mediaPlayer.getDuration();
        } else {
            return 0;
        }
    }

    private void configureMediaPlayer() throws Exception{
        // reset returns a reused player to the idle state, which setDataSource requires; the
        // listeners are registered again after it.
        mediaPlayer.reset();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(preparedListener);
        mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
        mediaPlayer.setOnCompletionListener(completionListener);
        mediaPlayer.setOnErrorListener(errorListener);
        mediaPlayer.setOnInfoListener(infoListener);
        mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
    }

    public void hideCover() {
        ChartUtils.setViewsVisibility(View.GONE,coverImage);
    }

    /**
     * Without this call seekBar stays null and the prepared callback and progress timer skip all
     * SeekBar work.
     */
    public void bindControls(LinearLayout controlLayout, SeekBar seekBar){
        this.controlLayout = controlLayout;
        this.seekBar = seekBar;
        this.seekBar.setProgress(0);
        this.seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Cancels the pending hide so the controls stay visible while dragging.
        ThreadUtils.getInstance().removeCallbacks(hideControlsRunnable);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Progress is in milliseconds because the max is the duration, so the drop position goes
        // straight to seekTo before the hide is re-armed.
        ThreadUtils.getInstance().removeCallbacks(hideControlsRunnable);
        seekTo(seekBar.getProgress());
        ThreadUtils.getInstance().postDelayed(hideControlsRunnable, 2500);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        LogUtils.logError(logTag, "onSurfaceTextureAvailable------------------>");
        try {
            // The first available texture is kept and starts preparation. Later calls come from
            // re-attaching the view and hand back the saved texture; a new prepare runs only when
            // a source was set up again since the last preparation.
            if (surfaceTexture == null) {
                surfaceTexture = texture;
                prepareMediaPlayer();
            } else {
                // 恢复已保存的SurfaceTexture
                textureView.setSurfaceTexture(surfaceTexture);
                if (!prepared) {
                    prepareMediaPlayer();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            playing = false;
            if (listener != null)
                listener.onVideoError(context.getString(R.string.video_play_error_msg) + e.getMessage());
        }
    }

    /**
     * Returning false while a texture is saved keeps it alive after the view is detached, so
     * re-attaching the TextureView reaches the restore branch in onSurfaceTextureAvailable, which
     * prepares again only for a newly set up source.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        LogUtils.logError(logTag, "onSurfaceTextureDestroyed------------------>");
        // 已保存SurfaceTexture时返回false，不让系统释放它
        return surfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * 暂停播放
     */
    public void pauseMediaPlayer() {
        // Ignored before preparation or when already paused; playing is cleared so the timer stops
        // updating the bar.
        if (mediaPlayer != null && mediaPlayer.isPlaying() && prepared) {
            LogUtils.logError(logTag, "pauseMediaPlayer--");
            playing = false;
            mediaPlayer.pause();
        }
    }

    public void resetProgress(){
        if(seekBar!=null)seekBar.setProgress(0);
    }

    /**
     * 恢复播放
     */
    public void resumeMediaPlayer() {
        // Ignored before preparation or while already playing; setting playing lets the timer
        // resume SeekBar updates.
        if (mediaPlayer != null && !mediaPlayer.isPlaying() && prepared) {
            LogUtils.logError(logTag, "resumeMediaPlayer--");
            playing = true;
            mediaPlayer.start();
        }
    }

    /**
     * Stays set until replaced, so a later path-based setup still plays this descriptor.
     */
    public void setAssetFileDescriptor(AssetFileDescriptor assetFileDescriptor) {
        this.assetFileDescriptor = assetFileDescriptor;
    }

    /**
     * @param muted true：静音，false：最大音量
     */
    public void setMuted(boolean muted) {
        try {
            if (mediaPlayer != null) {
                if (muted) {
                    // Volumes are per-channel scalars from 0 to 1, so 1 is full player volume
                    // relative to the stream, not a change to the system volume.
                    mediaPlayer.setVolume(0, 0);
                } else {
                    mediaPlayer.setVolume(1, 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnVideoLisenter(OnVideoLisenter lisenter) {
        this.listener = lisenter;
    }

    public void setSeekbarPlayImg(ImageView seekbarPlay) {
        // Chooses by the playing flag: when playing it pauses and shows play_back, otherwise it
        // resumes and shows play_pause.
        if (playing) {
            pauseMediaPlayer();
            seekbarPlay.setImageResource(R.drawable.play_back);
        } else {
            resumeMediaPlayer();
            seekbarPlay.setImageResource(R.drawable.play_pause);
        }
    }

    public void setVideoVisiable(boolean isPlayedOrPaused) {
        this.videoVisible = isPlayedOrPaused;
    }

    /**
     * Does not attach the TextureView, so the caller must call attachTextureView for preparation
     * to start; setupVideoAndPlay does both.
     */
    public void setupLocalVideo(String videoUrl) {
        try {
            LogUtils.logError(logTag, "setupVideo----videoPath--->" + videoUrl);
            this.videoPath = videoUrl;
            prepared = false;
            if (audioManager != null) {
                audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

            }
            // The player is created once and reused; prepareMediaPlayer resets it before each new
            // source.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            initTextureView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as setupLocalVideo, but the source is a packaged asset descriptor that then takes
     * precedence over any path.
     */
    public void setupVideo(AssetFileDescriptor assetFileDescriptor) {
        try {
            prepared = false;
            setAssetFileDescriptor(assetFileDescriptor);
            if (audioManager != null) {
                audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

            }
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            initTextureView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setupVideoAndPlay(String videoUrl) {
        try {
            LogUtils.logError(logTag, "setupVideo----videoPath--->" + videoUrl);
            this.videoPath = videoUrl;
            prepared = false;
            if (audioManager != null) {
                audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

            }
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            initTextureView();
            // Attaching leads to onSurfaceTextureAvailable, and since prepared was just cleared,
            // either branch there prepares and so starts playback.
            attachTextureView();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void seekTo(int progress) {
        // Position is in milliseconds; unlike pause and resume, this call is not gated by
        // prepared.
        if(mediaPlayer!=null) mediaPlayer.seekTo(progress);
    }

    public void showCover() {
        if(coverImage!=null)ChartUtils.setViewsVisibility(View.VISIBLE,coverImage);
    }

    /**
     * Shows the cover before loading so it stays over the video until the first-frame info event
     * hides it.
     */
    public void loadCoverImage(String imgSrc){
        if(coverImage!=null){
            ChartUtils.setViewsVisibility(View.VISIBLE,coverImage);
            ImageLoader.loadImage(context, imgSrc, coverImage, com.rich.oauth.R.color.black);

        }
    }

    /**
     * Showing re-arms the 2500 ms auto-hide; hiding cancels it first so no pending hide remains.
     */
    public void setControlsVisible(boolean visible) {
        if(visible){
            ChartUtils.setViewsVisibility(View.VISIBLE,controlLayout);
            ThreadUtils.getInstance().removeCallbacks(hideControlsRunnable);
            ThreadUtils.getInstance().postDelayed(hideControlsRunnable, 2500);
        }else {
            ThreadUtils.getInstance().removeCallbacks(hideControlsRunnable);
            ChartUtils.setViewsVisibility(View.GONE,controlLayout);
        }
    }

    public void attachTextureView() {
        // Needs textureView from a prior setup call; removing it first lets this run again without
        // adding a view that already has a parent, which addView rejects.
        if (videoContainer.getChildCount() > 0) {
            videoContainer.removeView(textureView);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        videoContainer.addView(textureView, params);

    }

    /**
     * 释放播放器相关资源
     */
    public void release() {
        // The timer and pending hide stop before the player is released so no later UI tick
        // touches it; nulling mediaPlayer, surface and surfaceTexture makes the next setup create
        // a new player and the next texture take the first-texture branch.
        prepared = false;
        setVideoVisiable(false);
        ThreadUtils.getInstance().removeCallbacks(hideControlsRunnable);
        if(progressTimer!=null){
            progressTimer.cancel();
            progressTimer = null;
        }

        if (audioManager != null) {
            audioManager.abandonAudioFocus(null);
            // audioManager is set only in initView, so setups after release skip the audio focus
            // request.
            audioManager = null;
        }

        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (videoContainer != null && videoContainer.getChildCount() > 0) {
            videoContainer.removeView(textureView);
        }

        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
    }

}
