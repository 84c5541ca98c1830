/*
 * A FrameLayout that plays a local video file path or asset into a TextureView and adds an
 * auto-hiding play/pause and seek bar, a crop/zoom overlay for a point region, and a line group
 * overlay. A setup method stores the source, creates the MediaPlayer and TextureView, and
 * attachTextureView puts the TextureView into the container. When its surface texture becomes
 * available, openVideo configures the player, sets the source and prepares it asynchronously. The
 * prepared listener then starts playback, sizes the seek bar and starts the progress timer. The
 * prepared and playing flags are shared by these callbacks, the controls and release, which tears
 * everything down.
 */
package com.belriria.customerflow.widget.video;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.TypedArray;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belriria.customerflow.R;
import com.belriria.customerflow.util.ChartUtils;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.util.ThreadUtils;
import com.belriria.customerflow.widget.camera.CropZoomView;
import com.belriria.customerflow.widget.camera.CustomLineGroup;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Project:     CustomerFlow
 * Description: 视频播放器
 */

public class LocalFrameVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener,
        View.OnClickListener, CropZoomView.OnPointChangeListener, SeekBar.OnSeekBarChangeListener {

    private static final String TAG = LocalFrameVideoPlayer.class.getSimpleName();

    private AudioManager audioManager;
    private MediaPlayer mediaPlayer;
    private String videoPath;
    private ImageView playPauseButton;
    private FrameLayout videoContainer;
    private TextureView textureView;
    private SurfaceTexture surfaceTexture;
    private Surface surface;
    private LinearLayout controlLayout;
    /**
     * Set only in onPrepared and cleared by every setup method, openVideo and release; pause,
     * resume, replay and getTotalDuration do nothing or return 0 while it is false.
     */
    private boolean prepared = false;
    /**
     * The view's own idea of whether video is moving, set on start, buffering end, resume and
     * replay and cleared on completion, buffering start, pause and open errors; the progress timer
     * and the play/pause button both act on it.
     */
    private boolean playing = false;
    /**
     * Read from the layout attribute in the constructor, defaulting to true, and used once in
     * initViews to show or hide the back button and control bar.
     */
    private boolean showControls;
    private boolean renderingStarted = false;
    private boolean completed = false;
    private SeekBar seekBar;
    /**
     * When non-null, openVideo uses this descriptor instead of videoPath, until
     * setAssetFileDescriptor replaces it.
     */
    private AssetFileDescriptor assetFileDescriptor;
    /**
     * Created at most once by startProgressTimer and cancelled and cleared in release.
     */
    private Timer progressTimer;
    private Context context;

    public boolean videoVisible;
    /**
     * Starts empty and is replaced by whatever array CropZoomView reports through onPointChange.
     */
    private int[][] pointArray = new int[][]{};
    private CropZoomView cropZoomView;
    private CustomLineGroup lineGroup;
    TextView tipView;
    private FrameLayout overlayLayout;
    private ImageView extraButton;
    private ImageView backButton;
    private TextView hintText;

    private OnVideoLisenter videoListener;

    public LocalFrameVideoPlayer(@NonNull Context context) {
        this(context, null);
    }

    public LocalFrameVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LocalFrameVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LocalVideoPlayer);
        // Must be read before initViews, because initViews uses showControls to decide the control
        // visibility.
        showControls = ta.getBoolean(0, true);
        ta.recycle();
        initViews();
    }

    private void initViews() {
        // Inflating with this as root makes the layout's views children of this FrameLayout, so
        // every findViewById below searches that layout.
        LayoutInflater.from(context).inflate(R.layout.layout_video_player, this);
        hintText = this.findViewById(R.id.ardraw_hint_text);
        backButton = (ImageView) this.findViewById(R.id.btn_back_video);
        videoContainer = this.findViewById(R.id.video_container);
        controlLayout = (LinearLayout) this.findViewById(R.id.ll_video_control);
        cropZoomView = this.findViewById(R.id.zoom_view);
        extraButton = (ImageView) findViewById(R.id.btn_more);
        playPauseButton = this.findViewById(R.id.btn_play_pause);
        seekBar = (SeekBar) this.findViewById(R.id.seekBar);
        playPauseButton.setOnClickListener(this);
        tipView = this.findViewById(R.id.tv_tips);
        overlayLayout = this.findViewById(R.id.fl_transparent);
        lineGroup = this.findViewById(R.id.line_group);
        tipView.setOnClickListener(this);
        hintText.setOnClickListener(this);
        backButton.setOnClickListener(this);
        overlayLayout.setOnClickListener(this);
        // The overlay is kept visible so that a tap on the video area reaches onClick and brings
        // the controls back.
        ChartUtils.setViewsVisibility(View.VISIBLE, overlayLayout);
        cropZoomView.setOnPointChangeListener(this);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        seekBar.setProgress(0);
        seekBar.setOnSeekBarChangeListener(this);
        if (showControls) {
            ChartUtils.setViewsVisibility(VISIBLE, backButton, controlLayout);
        } else {
            ChartUtils.setViewsVisibility(GONE, backButton, controlLayout);
        }
    }

    /**
     * Marks prepared before anything else runs, so getTotalDuration inside the posted runnable
     * returns the real duration. The seek bar then works in milliseconds: a 90-second clip gives a
     * max of 90000.
     */
    private final MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            LogUtils.logError(TAG, "OnPreparedListener->视频缓冲完毕，开始播放");
            try {
                prepared = true;
                mp.start();
                playing = true;
                setVideoVisiable(true);
                ThreadUtils.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (videoListener != null)
                            videoListener.onVideoStart();
                        // The seek bar may be null here, so the runnable stops after notifying the
                        // listener and does not set up progress or auto-hide.
                        if (seekBar == null) return;
                        seekBar.setProgress(0);
                        seekBar.setMax(getTotalDuration());
                        startProgressTimer();
                        // Removing before posting restarts the countdown, so the controls hide
                        // 2500 ms after playback starts even if an earlier hide was already
                        // queued.
                        ThreadUtils.getInstance().removeCallbacks(hideControlsTask);
                        ThreadUtils.getInstance().postDelayed(hideControlsTask, 2500);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Clearing playing makes the progress timer stop moving the seek bar and makes the next
     * play/pause tap call resumePlayback.
     */
    private final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            playing = false;
            completed = true;
            if (videoListener != null) {
                LogUtils.logError(TAG, "onCompletion->视频播放完成");
                videoListener.onVideoComplete();
            }
        }
    };

    private final MediaPlayer.OnBufferingUpdateListener bufferingListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            LogUtils.logInfo(TAG, "onBufferingUpdate->percent=" + percent);
        }
    };

    private final MediaPlayer.OnVideoSizeChangedListener videoSizeListener = new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            LogUtils.logInfo(TAG, "onVideoSizeChanged ——> width：" + width + "， height：" + height);
        }
    };

    private final MediaPlayer.OnInfoListener infoListener = new MediaPlayer.OnInfoListener() {

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            // Only first-frame rendering and buffering start/end are handled; any other info code
            // falls through and returns false.
            switch (what) {
                case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    LogUtils.logError(TAG, "第一帧画面开始渲染");
                    ThreadUtils.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (videoListener != null)
                                videoListener.onVideoRenderingStart();
                            // The flag is set before the onRenderingStarted hook runs, so an
                            // override can rely on it.
                            renderingStarted = true;
                            onRenderingStarted();
                        }
                    });
                    return true;
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    LogUtils.logInfo(TAG, "视频画面暂停，正在缓冲");
                    // While buffering, playing is false, so the progress timer stops updating the
                    // bar until BUFFERING_END sets it back.
                    playing = false;
                    return true;
                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    LogUtils.logInfo(TAG, "视频画面缓冲完毕，重新播放");
                    playing = true;
                    return true;
                default:
                    break;
            }
            return false;
        }
    };

    //发生错误的时候调用
    private final MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Returning true reports the error as handled, so MediaPlayer does not go on to call
            // the completion listener.
            LogUtils.logError(TAG, context.getString(R.string.play_error) + "what->" + what + "--extra->" + extra);
            if (videoListener != null) {
                videoListener.onVideoError(context.getString(R.string.play_error) + "what->" + what + "--extra->" + extra);
            }
            return true;
        }
    };

    /**
     * Hides only the control bar; it is posted with a 2500 ms delay after prepare, after control
     * taps and after a seek drag ends.
     */
    private final Runnable hideControlsTask = new Runnable() {
        @Override
        public void run() {
            ChartUtils.setViewsVisibility(View.GONE, controlLayout);
        }
    };

    /**
     * Records the path and creates the player and TextureView but does not attach the view. A
     * TextureView reports its surface only once it is in a window, so playback starts only after
     * attachTextureView is called.
     */
    public void setupLocalVideo(String localVideoPath) {
        try {
            LogUtils.logError(TAG, "setupVideo----videoPath--->" + localVideoPath);
            this.videoPath = localVideoPath;
            prepared = false;
            if (audioManager != null) {
                audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }

            onBeforePlay();

            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            ensureTextureView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The same as setupLocalVideo, but also attaches the TextureView, so opening and playback
     * follow as soon as the surface is available.
     */
    public void setupVideoAndPlay(String localVideoPath) {
        try {
            LogUtils.logError(TAG, "setupVideo----videoPath--->" + localVideoPath);
            this.videoPath = localVideoPath;
            prepared = false;
            if (audioManager != null) {
                audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }

            onBeforePlay();

            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            ensureTextureView();
            attachTextureView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses an asset descriptor as the source. It is not attached here either, so attachTextureView
     * must follow.
     */
    public void setupVideo(AssetFileDescriptor assetFileDescriptor) {
        try {
            prepared = false;
            setAssetFileDescriptor(assetFileDescriptor);

            if (audioManager != null) {
                audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }

            onBeforePlay();

            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            ensureTextureView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty hook that each setup method calls before the player is created, left for subclasses
     * to override.
     */
    public void onBeforePlay() {

    }

    private void configurePlayer() throws Exception {
        // reset returns a reused player to the idle state, which setDataSource requires when a
        // second video is opened on the same instance.
        mediaPlayer.reset();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(preparedListener);
        mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
        mediaPlayer.setOnCompletionListener(completionListener);
        mediaPlayer.setOnErrorListener(errorListener);
        mediaPlayer.setOnInfoListener(infoListener);
        mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
    }

    /**
     * Only the first call creates a timer, so repeated prepares do not stack timers. The task
     * fires immediately and then every 1000 ms on the timer's thread and hands the update to
     * ThreadUtils.
     */
    private void startProgressTimer() {
        if (progressTimer == null) {
            progressTimer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    ThreadUtils.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Skips the update while the user holds the seek bar, so a drag is not
                            // pulled back to the playing position.
                            if (playing && seekBar != null && !seekBar.isPressed() && mediaPlayer != null) {
                                seekBar.setProgress(mediaPlayer.getCurrentPosition());
                            }
                        }
                    });
                }
            };
            progressTimer.schedule(timerTask, 0, 1000);
        }
    }

    /**
     * Called from onSurfaceTextureAvailable once a surface texture exists. It runs configure, then
     * data source, then surface, then asynchronous prepare, in the order MediaPlayer requires.
     */
    private void openVideo() {
        try {
            prepared = false;
            configurePlayer();
            if (assetFileDescriptor != null) {
                mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            } else {
                mediaPlayer.setDataSource(videoPath);
            }
            // One Surface wraps the kept surface texture and is reused by later opens; release
            // frees and clears both.
            if (surface == null) {
                surface = new Surface(surfaceTexture);
            }
            mediaPlayer.setSurface(surface);
            // prepareAsync returns at once, and playback continues in preparedListener, or in
            // errorListener on failure.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // Failures thrown synchronously by configure, data source or surface setup are
            // reported through onVideoError with the exception message appended.
            e.printStackTrace();
            LogUtils.logError(TAG, "视频播放出错------------------>" + e.getCause());
            playing = false;
            if (videoListener != null) {
                videoListener.onVideoError(context.getString(R.string.play_error) + e.getMessage());
            }
        }
    }

    /**
     * Created lazily once, with this view as its listener, so the surface callbacks below drive
     * opening.
     */
    private void ensureTextureView() {
        if (textureView == null) {
            textureView = new TextureView(context);
            textureView.setSurfaceTextureListener(this);
        }
    }

    public void attachTextureView() {
        // The TextureView is removed before it is added again, because adding a view that already
        // has a parent throws; the child-count check only avoids the removal on an empty
        // container.
        if (videoContainer.getChildCount() > 0) {
            videoContainer.removeView(textureView);
        }
        FrameLayout.LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        videoContainer.addView(textureView, lp);
    }

    /**
     * Sets both channels to 0 or full volume; it does nothing before a setup method has created
     * the player.
     */
    public void setMuted(boolean muted) {
        try {
            if (mediaPlayer != null) {
                if (muted) {
                    mediaPlayer.setVolume(0f, 0f);
                } else {
                    mediaPlayer.setVolume(1f, 1f);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重新开始播放该视频
     */
    public void replay() {
        // Works only on a prepared player: it seeks to 0 and starts 50 ms later, and the runnable
        // checks for a player released in between.
        try {
            if (mediaPlayer != null && prepared) {
                mediaPlayer.seekTo(0);
                ThreadUtils.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playing = true;
                        if (mediaPlayer == null) return;
                        mediaPlayer.start();
                    }
                }, 50);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (videoListener != null) {
                videoListener.onVideoError(context.getString(R.string.play_error) + e.getCause());
            }
        }
    }

    public void setAssetFileDescriptor(AssetFileDescriptor afd) {
        this.assetFileDescriptor = afd;
    }

    /**
     * The position is in milliseconds, the same unit as the seek bar.
     */
    public void seekTo(int position) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(position);
        }
    }

    public void onRenderingStarted() {
    }

    /**
     * Dispatches by view identity: back, hint, play/pause and the tip or overlay views each map to
     * one action.
     */
    @Override
    public void onClick(View view) {
        if (view == backButton) {
            if (videoListener != null)
                videoListener.onFinishActivity();
        } else if (view == hintText) {
            if (videoListener != null)
                videoListener.onCommitStatistics();
        } else if (view == playPauseButton) {
            // The toggle follows the playing flag rather than the player, so after completion or
            // during buffering a tap calls resumePlayback.
            if (playing) {
                pausePlayback();
            } else {
                resumePlayback();
            }
        } else if (view == tipView || view == overlayLayout) {
            // A tap on the tip or overlay shows the controls and restarts the 2500 ms hide
            // countdown.
            ChartUtils.setViewsVisibility(View.VISIBLE, controlLayout);
            ThreadUtils.getInstance().removeCallbacks(hideControlsTask);
            ThreadUtils.getInstance().postDelayed(hideControlsTask, 2500);
        }
    }

    @Override
    public void onPointChange(int[][] pointArray) {
        // Keeps the given array reference. The log reads four points with two coordinates each, so
        // a shorter array throws here.
        this.pointArray = pointArray;
        LogUtils.logError(TAG, "onPointChange-array[0][0]----->" + pointArray[0][0] + "--array[0][1]-->" + pointArray[0][1]
                + "--array[1][0]-->" + pointArray[1][0] + "--array[1][1]-->" + pointArray[1][1]
                + "--array[2][0]-->" + pointArray[2][0] + "--array[2][1]-->" + pointArray[2][1]
                + "--array[3][0]-->" + pointArray[3][0] + "--array[3][1]-->" + pointArray[3][1]);
    }

    /**
     * With an empty marker string, the hint shows and the zoom view is left movable for the user
     * to place points. With a non-empty one, the points are applied and locked and the hint
     * hidden. If hintText is null, only the zoom view is shown.
     */
    public void showPointArea(String markerString, boolean isShow) {
        if (isShow) {
            ChartUtils.setViewsVisibility(VISIBLE, cropZoomView);
            if (hintText != null) {
                if (TextUtils.isEmpty(markerString)) {
                    ChartUtils.setViewsVisibility(VISIBLE, hintText);
                    cropZoomView.setMove(true);
                } else {
                    cropZoomView.setPointArray(markerString);
                    ChartUtils.setViewsVisibility(GONE, hintText);
                    ChartUtils.setViewsVisibility(VISIBLE, overlayLayout);
                    cropZoomView.setMove(false);
                }
            }
        } else {
            ChartUtils.setViewsVisibility(GONE, cropZoomView);
            ChartUtils.setViewsVisibility(GONE, hintText);
        }
    }

    /**
     * Start, complete, error and first-frame callbacks come from the player listeners; commit and
     * finish come from the hint and back button taps.
     */
    public interface OnVideoLisenter {
        void onVideoStart();

        void onVideoComplete();

        void onVideoError(String msg);

        void onVideoRenderingStart();

        void onCommitStatistics();

        void onVideoClick();

        void onFinishActivity();

    }

    public void setVideoVisiable(boolean is) {
        videoVisible = is;
    }

    public void setOnVideoLisenter(OnVideoLisenter videoLisenter) {
        this.videoListener = videoLisenter;
    }

    public void pausePlayback() {
        // Pauses only a prepared player that is actually playing, but the button always switches
        // to the play icon.
        if (mediaPlayer != null && mediaPlayer.isPlaying() && prepared) {
            LogUtils.logError(TAG, "pauseMediaPlayer--");
            playing = false;
            mediaPlayer.pause();
        }
        if (playPauseButton != null)
            playPauseButton.setImageResource(R.drawable.ic_play);
    }

    public void resumePlayback() {
        // Resumes only a prepared, non-playing player, but the button always switches to the pause
        // icon.
        if (mediaPlayer != null && !mediaPlayer.isPlaying() && prepared) {
            LogUtils.logError(TAG, "resumeMediaPlayer--");
            playing = true;
            mediaPlayer.start();
        }
        if (playPauseButton != null)
            playPauseButton.setImageResource(R.drawable.ic_pause);
    }

    /**
     * Stops the hide task and timer, abandons audio focus, resets and frees the player, detaches
     * the TextureView, and only then frees the Surface and its texture, so the player no longer
     * draws into them.
     */
    public void release() {
        prepared = false;
        setVideoVisiable(false);
        ThreadUtils.getInstance().removeCallbacks(hideControlsTask);
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (audioManager != null) {
            audioManager.abandonAudioFocus(null);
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

        // The texture must be released here because onSurfaceTextureDestroyed kept it alive while
        // it was held.
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
    }

    /**
     * Returns the array last reported by the zoom view, or the initial empty array.
     */
    public int[][] getPointArray() {
        return pointArray;
    }

    public void setZoomViewMove(boolean is) {
        if (cropZoomView != null)
            cropZoomView.setMove(is);
    }

    /**
     * Sets the crop space of the zoom view: the video's width and height, which its points are in.
     * @param affsetX
     * @param offsetY
     */
    public void updateCropZoom(float affsetX, float offsetY) {
        if(cropZoomView!=null)
            cropZoomView.setCropSize(affsetX,offsetY);
    }

    /**
     * 获取Surface
     *
     * @return
     */
    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    /**
     * On first availability the texture is kept and the video opened. On a later attach, the kept
     * texture is put back into the view so the existing Surface stays valid, and the video is
     * reopened only if it never finished preparing.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        LogUtils.logError(TAG, "onSurfaceTextureAvailable------------------>");
        try {
            if (this.surfaceTexture == null) {
                this.surfaceTexture = surface;
                openVideo();
            } else {
                textureView.setSurfaceTexture(this.surfaceTexture);
                if (!prepared) {
                    openVideo();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            playing = false;
            if (videoListener != null) {
                videoListener.onVideoError(context.getString(R.string.play_error) + e.getMessage());
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        LogUtils.logError(TAG, "onSurfaceTextureDestroyed------------------>");
        // Returning false while a texture is held tells TextureView not to release it, so it
        // survives a detach; after release has cleared it, true lets the view free its own.
        return this.surfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * Shows the line group, hides its navigation layout and passes the three values through
     * unchanged.
     */
    public void showLineGroup(String tag, String visitor, String start_based) {
        if (lineGroup != null) {
            lineGroup.setVisibility(VISIBLE);
            lineGroup.hideNavLayout();
            lineGroup.setLineDetails(tag, visitor, start_based);
        }
    }

    /**
     * Forwards the offsets to the line group; it does nothing if the view is absent from the
     * layout.
     */
    public void updateLinePosition(float offx, float offy) {
        if (lineGroup != null) {
            lineGroup.setLineOffset(offx, offy);
        }
    }

    @Override
    public void onInitScale(float px, float py) {

    }

    @Override
    public void onFingerZoom(float points) {
    }

    /**
     * Intermediate positions are ignored; the seek happens only when the drag ends.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Cancels any pending hide, so the controls stay visible for the whole drag.
        ThreadUtils.getInstance().removeCallbacks(hideControlsTask);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        ThreadUtils.getInstance().removeCallbacks(hideControlsTask);
        // The progress is in milliseconds because setMax used the duration, so a release at 45000
        // seeks to 45 s; hiding is scheduled again afterwards.
        seekTo(seekBar.getProgress());
        ThreadUtils.getInstance().postDelayed(hideControlsTask, 2500);
    }

    /**
     * 获取视频总时长
     *
     * @return
     */
    public int getTotalDuration() {
        // Returns 0 before onPrepared has run and after release, so setMax gets 0 in those states.
        return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : 0;
    }

}
