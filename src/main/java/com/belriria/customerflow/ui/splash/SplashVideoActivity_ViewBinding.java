/*
 * Wires SplashVideoActivity's views after inflation. The required player view is assigned to
 * mVideoPlayer, and the skip button gets a debouncing click listener that forwards to
 * onViewClicked. unbind() reverses this by clearing the field and detaching the listener, and a
 * second call throws.
 */
package com.belriria.customerflow.ui.splash;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.customerflow.R;
import com.belriria.customerflow.widget.video.CommonLocalVideoPlayer;

public class SplashVideoActivity_ViewBinding implements Unbinder {

    private SplashVideoActivity target;

    /**
     * The skip button has no field on the activity, so it is kept here only so unbind can detach
     * its listener.
     */
    private View skipView;

    @UiThread
    public SplashVideoActivity_ViewBinding(final SplashVideoActivity target, View source) {
        this.target = target;

        View view;
        // This is a required lookup, so a layout without this id or with a view of another type
        // fails here and not later.
        target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.splash_video_player, "field 'mVideoPlayer'", CommonLocalVideoPlayer.class);
        view = Utils.findRequiredView(source, R.id.splash_btn_skip, "method 'onViewClicked'");
        skipView = view;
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

        SplashVideoActivity target = this.target;
        // A null target means unbind already ran; repeating it is treated as an error, not
        // ignored.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mVideoPlayer = null;

        skipView.setOnClickListener(null);
        skipView = null;

    }
}
