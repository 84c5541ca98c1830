// Stand-in for the Wi-Fi camera maker's UI library: SpotAnimator, which runs SpotsDialog's spot
// animations over and over until stopped.
package com.xm.ui.widget.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class SpotAnimator {

    private final Animator[] animators;
    private boolean running;

    public SpotAnimator(Animator[] animators) {
        this.animators = animators;
        for (final Animator animator : animators) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (running) {
                        animation.start();
                    }
                }
            });
        }
    }

    public void start() {
        running = true;
        for (Animator animator : animators) {
            animator.start();
        }
    }

    public void stop() {
        running = false;
        for (Animator animator : animators) {
            animator.cancel();
        }
    }
}
