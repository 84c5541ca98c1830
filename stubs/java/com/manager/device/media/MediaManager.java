// Stand-in for the Wi-Fi camera maker's SDK: MediaManager, the base of its players (live monitor,
// recording playback). The stand-in camera sends no frames: the video window stays black, and a
// player only logs in to the device and reports its play state (start, pause, stop) to the listener.
package com.manager.device.media;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.lib.MsgContent;
import com.lib.StandInCamera;
import com.manager.device.media.attribute.PlayerAttribute;

public abstract class MediaManager {

    /** Told on the main thread. A destroyed player tells nothing more. */
    public interface OnMediaManagerListener {
        /** state: 0 playing, 1 paused, 4 stopped (8, media connection lost, never comes from the stand-in). */
        void onMediaPlayState(PlayerAttribute<?> attribute, int state);

        /** A play request failed: msgId names the request, errorId the reason (-11301 wrong password...). */
        void onFailed(PlayerAttribute<?> attribute, int msgId, int errorId);

        void onShowRateAndTime(PlayerAttribute<?> attribute, boolean isShowTime, String time, String rate);

        void onVideoBufferEnd(PlayerAttribute<?> attribute, MsgContent msgContent);

        /** The video window was tapped. */
        void onPlayStateClick(View view);
    }

    private static final int STATE_PLAYING = 0;
    private static final int STATE_PAUSE = 1;
    private static final int STATE_STOP = 4;

    protected final String devId;
    protected int chnId;
    private final PlayerAttribute<?> attribute;
    private final ViewGroup container;
    private final View videoView;
    private OnMediaManagerListener listener;
    private int state = STATE_STOP;

    /**
     * Puts a black video window into container (none when container is null).
     */
    protected MediaManager(ViewGroup container, String devId) {
        this.devId = devId;
        this.container = container;
        this.attribute = new PlayerAttribute<Object>(devId);
        if (container != null) {
            videoView = new View(container.getContext());
            videoView.setBackgroundColor(Color.BLACK);
            videoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPlayStateClick(v);
                    }
                }
            });
            container.addView(videoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            videoView = null;
        }
    }

    public void setOnMediaManagerListener(OnMediaManagerListener listener) {
        this.listener = listener;
    }

    public void setChnId(int chnId) {
        this.chnId = chnId;
    }

    /**
     * Logs in to the device and starts playing; a failed login is reported through onFailed with
     * msgId.
     */
    protected void play(final int msgId) {
        final int result = StandInCamera.login(devId);
        if (result != StandInCamera.OK) {
            StandInCamera.reply(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onFailed(attribute, msgId, result);
                    }
                }
            });
            return;
        }
        setState(STATE_PLAYING);
    }

    public void pausePlay() {
        if (state == STATE_PLAYING) {
            setState(STATE_PAUSE);
        }
    }

    public void stopPlay() {
        if (state != STATE_STOP) {
            setState(STATE_STOP);
        }
    }

    /** Stops, takes the video window away and drops the listener. */
    public void destroyPlay() {
        stopPlay();
        if (container != null) {
            container.removeView(videoView);
        }
        listener = null;
    }

    private void setState(final int newState) {
        state = newState;
        StandInCamera.reply(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onMediaPlayState(attribute, newState);
                }
            }
        });
    }
}
