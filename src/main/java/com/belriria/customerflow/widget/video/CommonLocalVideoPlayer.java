/*
 * A FrameLayout that plays one video, from a file path or an AssetFileDescriptor, into a
 * TextureView placed in its inflated container, with an optional cover image shown until the first
 * frame renders. A setup method creates the MediaPlayer and TextureView. Once the TextureView is
 * attached and its SurfaceTexture becomes available, startPlayback resets the player, registers
 * the listeners, sets the source and Surface and prepares asynchronously. onPrepared then starts
 * playback. The first SurfaceTexture is kept across detach and reattach so the same Surface can be
 * reused, and release tears down the player, Surface and texture in that order.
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
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belriria.customerflow.util.ChartUtils;
import com.belriria.customerflow.util.ImageLoader;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.util.ThreadUtils;
import com.rich.oauth.R;

import java.util.Timer;

/**
 * Des：公共视频播放器：播放指定路径或 AssetFileDescriptor 的视频
 */
public class CommonLocalVideoPlayer extends FrameLayout
        implements TextureView.SurfaceTextureListener,
        View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {

    private static final String TAG = CommonLocalVideoPlayer.class.getSimpleName();
    private Context context;
    private ImageView coverImage;
    private FrameLayout container;
    private TextureView textureView;
    private MediaPlayer mediaPlayer;
    private SurfaceTexture surfaceTexture;
    private Surface surface;
    private AudioManager audioManager;
    private Timer progressTimer;
    private OnVideoLisenter listener;
    /**
     * Public flag set to true once the player is prepared and back to false by release.
     */
    public boolean videoVisible;
    /**
     * Guards duration, pause and resume so they do nothing between a new source being set and
     * onPrepared.
     */
    private boolean isPrepared = false;
    /**
     * Tracked by hand from start, pause, buffering and completion events; setSeekbarPlayImg
     * chooses its toggle direction from it.
     */
    private boolean isPlaying = false;
    private boolean isLooping = false;
    /**
     * When non-null, this takes priority over videoPath in startPlayback.
     */
    private AssetFileDescriptor assetDescriptor;
    private String videoPath;
    private boolean coverEnabled = true;

    /**
     * The player is started as soon as preparation finishes, so playback needs no separate start
     * call.
     */
    private final MediaPlayer.OnPreparedListener preparedListener
            = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            LogUtils.logError(TAG, "OnPreparedListener->视频缓冲完毕，开始播放");
            try {
                isPrepared = true;
                mp.start();
                isPlaying = true;

                setVideoVisiable(true);

                // onVideoStart goes through ThreadUtils.execute, unlike the rendering-start
                // callback below, which goes through runOnUiThread.
                ThreadUtils.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onVideoStart();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private final MediaPlayer.OnCompletionListener completionListener
            = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Clearing the flag makes the next setSeekbarPlayImg call take the resume branch.
            isPlaying = false;
            if (listener != null) {
                LogUtils.logError(TAG, "onCompletion->视频播放完成");
                listener.onVideoComplete();
            }
        }
    };

    private final MediaPlayer.OnBufferingUpdateListener bufferingListener
            = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            LogUtils.logInfo(TAG, "onBufferingUpdate->percent=" + percent);
        }
    };

    private final MediaPlayer.OnVideoSizeChangedListener sizeChangedListener
            = new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            LogUtils.logInfo(TAG, "onVideoSizeChanged ——> width：" + width + "， height：" + height);
        }
    };

    private final MediaPlayer.OnInfoListener infoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
            switch (what) {
                // The cover is hidden only when the first frame is actually drawn, not at prepare
                // time, so no blank frame shows between them.
                case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    LogUtils.logError(TAG, "第一帧画面开始渲染");
                    ThreadUtils.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideCover();

                            if (listener != null) {
                                listener.onVideoRenderingStart();
                            }
                        }
                    });
                    return true;
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    LogUtils.logInfo(TAG, "视频画面暂停，正在缓冲");
                    // Buffering start and end flip isPlaying without touching the player, so the
                    // toggle follows the visible state.
                    isPlaying = false;
                    return true;
                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    LogUtils.logInfo(TAG, "视频画面缓冲完毕，重新播放");
                    isPlaying = true;
                    return true;
                default:
                    break;
            }
            // Other info codes return false, leaving them unhandled.
            return false;
        }
    };

    private final MediaPlayer.OnErrorListener errorListener
            = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            LogUtils.logError(TAG, context.getString(R.string.string_video_error)
                    + "what->" + what + "--extra->" + extra);

            if (listener != null) {
                listener.onVideoError(context.getString(R.string.string_video_error)
                        + "what->" + what + "--extra->" + extra);
            }

            // Returning true marks the error as handled, so MediaPlayer does not then call the
            // completion listener.
            return true;
        }
    };

    public CommonLocalVideoPlayer(@NonNull Context context) {
        this(context, null);
    }

    public CommonLocalVideoPlayer(@NonNull Context context,
                                  @androidx.annotation.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonLocalVideoPlayer(@NonNull Context context, @androidx.annotation.Nullable AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        TypedArray ta = context.obtainStyledAttributes(attrs,
                com.belriria.customerflow.R.styleable.LocalVideoPlayer);
        // Reads the first attribute of the LocalVideoPlayer styleable, defaulting to true when it
        // is absent or attrs is null.
        coverEnabled = ta.getBoolean(0, true);
        ta.recycle();

        initViews();
    }

    private void startPlayback() {
        try {
            // Cleared before the new source loads, so getTotalDuration returns 0 and pause or
            // resume do nothing until onPrepared sets it again.
            isPrepared = false;

            // Resetting first returns a reused player to the idle state, where setDataSource is
            // allowed again.
            setupPlayerListeners();

            if (assetDescriptor != null) {
                mediaPlayer.setDataSource(
                        assetDescriptor.getFileDescriptor(),
                        assetDescriptor.getStartOffset(),
                        assetDescriptor.getLength());
            } else {
                mediaPlayer.setDataSource(videoPath);
            }

            // The Surface is created once from the kept SurfaceTexture and reused on later sources
            // until release clears it.
            if (surface == null) {
                surface = new Surface(surfaceTexture);
            }

            mediaPlayer.setSurface(surface);
            // Volume is forced back to full on every new source.
            setMuted(false);
            mediaPlayer.setLooping(isLooping);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError(TAG, "视频播放出错------------------>" + e.getCause());
            isPlaying = false;

            if (listener != null) {
                listener.onVideoError(context.getString(R.string.string_video_error)
                        + e.getMessage());
            }
        }
    }

    /**
     * Created once; the listener registration is what later triggers onSurfaceTextureAvailable and
     * so startPlayback.
     */
    private void initTextureView() {
        if (textureView == null) {
            textureView = new TextureView(context);
            textureView.setSurfaceTextureListener(this);
        }
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.video_common_player, this);
        container = findViewById(R.id.fl_container);
        coverImage = findViewById(R.id.img_cover);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Declared throws Exception so setDataSource failures and these calls share startPlayback's
     * catch, which reports to the listener.
     */
    private void setupPlayerListeners() throws Exception {
        mediaPlayer.reset();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(preparedListener);
        mediaPlayer.setOnVideoSizeChangedListener(sizeChangedListener);
        mediaPlayer.setOnCompletionListener(completionListener);
        mediaPlayer.setOnErrorListener(errorListener);
        mediaPlayer.setOnInfoListener(infoListener);
        mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
    }

    public void hideCover() {
        ChartUtils.setViewsVisibility(GONE, coverImage);
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    /**
     * Duration in milliseconds from the player; 0 when there is no player or it is not yet
     * prepared.
     */
    public int getTotalDuration() {
        int totalDuration = 0;
        if (mediaPlayer != null && isPrepared) {
            totalDuration = mediaPlayer.getDuration();
        }
        return totalDuration;
    }

    public void pauseMediaPlayer() {
        // Acts only when the player is really playing and prepared; otherwise the call is a no-op.
        if (mediaPlayer != null && mediaPlayer.isPlaying() && isPrepared) {
            LogUtils.logError(TAG, "pauseMediaPlayer--");
            isPlaying = false;
            mediaPlayer.pause();
        }
    }

    public void resumeMediaPlayer() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying() && isPrepared) {
            LogUtils.logError(TAG, "resumeMediaPlayer--");
            isPlaying = true;
            mediaPlayer.start();
        }
    }

    /**
     * A null or empty url leaves the cover unchanged; setupVideoAndPlay passes the video path
     * itself here.
     */
    public void showCover(String url) {
        if (coverImage != null && !TextUtils.isEmpty(url)) {
            ChartUtils.setViewsVisibility(VISIBLE, coverImage);
            ImageLoader.loadImage(context, url, coverImage, R.color.black);
        }
    }

    /**
     * Requires initTextureView to have run first. Removing the view before adding it lets this be
     * called repeatedly, since adding a view that already has a parent throws.
     */
    public void attachTextureView() {
        if (container.getChildCount() > 0) {
            container.removeView(textureView);
        }

        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);

        params.gravity = Gravity.CENTER;
        container.addView(textureView, params);
    }

    /**
     * Player, then Surface, then texture are freed in that order, so nothing renders into a
     * released Surface. Nulling surfaceTexture makes the next attach start playback afresh.
     * Because audioManager is also nulled, later setup calls on this instance skip audio focus.
     */
    public void release() {
        isPrepared = false;
        setVideoVisiable(false);

        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }

        if (null != audioManager) {
            audioManager.abandonAudioFocus(null);
            audioManager = null;
        }

        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (container != null && container.getChildCount() > 0) {
            container.removeView(textureView);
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

    /**
     * These click and seek bar callbacks have empty bodies, so registering this view for them has
     * no effect.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        LogUtils.logError(TAG, "onSurfaceTextureAvailable------------------>");

        // The first texture is stored and starts playback; on a later attach, the kept texture is
        // put back into the view so the existing Surface keeps working.
        try {
            if (surfaceTexture == null) {
                surfaceTexture = surface;
                startPlayback();
            } else {
                textureView.setSurfaceTexture(surfaceTexture);
            }
        } catch (Exception e) {
            e.printStackTrace();
            isPlaying = false;

            if (listener != null) {
                listener.onVideoError(context.getString(R.string.string_video_error)
                        + e.getMessage());
            }
        }
    }

    /**
     * Size changes are not handled; the TextureView fills the container through MATCH_PARENT.
     */
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        LogUtils.logError(TAG, "onSurfaceTextureDestroyed------------------>");
        // Returns false while the texture is kept, so the view does not free it on detach; after
        // release has nulled it, returns true and lets the view free its own.
        return surfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    public void setAssetFileDescriptor(AssetFileDescriptor descriptor) {
        this.assetDescriptor = descriptor;
    }

    public void setLooping(boolean looping) {
        isLooping = looping;
    }

    /**
     * Does nothing when there is no player; volume is either 0 or 1 on both channels.
     */
    public void setMuted(boolean muted) {
        try {
            if (mediaPlayer != null) {
                if (muted) {
                    mediaPlayer.setVolume(0, 0);
                } else {
                    mediaPlayer.setVolume(1, 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnVideoLisenter(OnVideoLisenter listener) {
        this.listener = listener;
    }

    /**
     * Example: while playing, this pauses and shows the play icon; while paused or completed, it
     * resumes and shows the pause icon.
     */
    public void setSeekbarPlayImg(ImageView imageView) {
        if (isPlaying) {
            pauseMediaPlayer();
            imageView.setImageResource(R.mipmap.video_zoom_play_icon);
        } else {
            resumeMediaPlayer();
            imageView.setImageResource(R.mipmap.video_zoom_pause_icon);
        }
    }

    public void setVideoVisiable(boolean visible) {
        videoVisible = visible;
    }

    /**
     * Only prepares the player and TextureView; playback begins after attachTextureView, once the
     * surface is available.
     */
    public void setupLocalVideo(String url) {
        try {
            LogUtils.logError(TAG, "setupVideo----videoPath--->" + url);
            this.videoPath = url;
            isPrepared = false;

            if (audioManager != null) {
                audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN);
            }

            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }

            initTextureView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as setupLocalVideo but sets the descriptor source; once set, the descriptor outranks
     * any path in startPlayback.
     */
    public void setupVideo(AssetFileDescriptor descriptor) {
        try {
            isPrepared = false;
            setAssetFileDescriptor(descriptor);

            if (audioManager != null) {
                audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN);
            }

            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }

            initTextureView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other setup methods, this one shows the cover, attaches the view and starts
     * playback itself.
     */
    public void setupVideoAndPlay(String url) {
        try {
            LogUtils.logError(TAG, "setupVideo----videoPath--->" + url);
            this.videoPath = url;
            isPrepared = false;

            showCover(url);

            if (audioManager != null) {
                audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN);
            }

            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }

            initTextureView();
            // On the first attach, the surface callback starts playback; the check below covers
            // later calls.
            attachTextureView();

            // A kept texture means onSurfaceTextureAvailable will only restore it, so the new
            // source is started here on the existing Surface.
            if (surfaceTexture != null) {
                startPlayback();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onVideoError comes from the error listener and from startPlayback or surface failures;
     * onVideoStart comes after prepare; onVideoRenderingStart comes on the first frame;
     * onVideoComplete comes at the end.
     */
    public interface OnVideoLisenter {
        void onVideoError(String errorMsg);

        void onVideoStart();

        void onVideoRenderingStart();

        void onVideoComplete();

        void onVideoClick();
    }
}
