/*
 * Animates a view's height by writing each animated value into its layout params, to expand,
 * collapse or resize it. A height of 0 is replaced by an unconstrained measurement of the view's
 * natural height. The animations are ValueAnimators, so their real duration follows the global
 * duration scale that AnimatorDurationUtils can reset.
 */
package com.belriria.customerflow.util;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public class ViewAnimUtils {

    private static final String TAG = "a";

    public static void animateHeight(final View view, int minHeight, int maxHeight) {
        if (view == null) {
            return;
        }
        // Negative bounds are rejected; a min above the max shrinks the view.
        if (minHeight < 0 || maxHeight < 0) {
            return;
        }
        // Made visible first so a gone view can show its growth.
        ChartUtils.setViewsVisibility(View.VISIBLE, view);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(minHeight, maxHeight);
        // Every frame sets the height and reapplies the params, which triggers a new layout.
        valueAnimator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = (int) animation.getAnimatedValue();
            view.setLayoutParams(layoutParams);
        });
        valueAnimator.setDuration(200);
        valueAnimator.start();
    }


    public static void collapseView(final View view) {
        if (view != null) {
            int height = view.getHeight();
            // A view not laid out yet reports 0, so its natural height is measured with no size
            // limits.
            if (height == 0) {
                view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                height = view.getMeasuredHeight();
            }
            // The view ends at height 0 but stays visible; the params keep height 0 afterwards.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(height, 0);
            valueAnimator.addUpdateListener(animation -> {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = (int) animation.getAnimatedValue();
                view.setLayoutParams(layoutParams);
            });
            valueAnimator.setDuration(300);
            valueAnimator.start();
        }
    }

    /**
     * Same as collapseView, with the caller's duration in place of 300 ms.
     */
    public static void collapseViewWithDuration(final View view, long duration) {
        if (view != null) {
            int height = view.getHeight();
            if (height == 0) {
                view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                height = view.getMeasuredHeight();
            }
            ValueAnimator valueAnimator = ValueAnimator.ofInt(height, 0);
            valueAnimator.addUpdateListener(animation -> {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = (int) animation.getAnimatedValue();
                view.setLayoutParams(layoutParams);
            });
            valueAnimator.setDuration(duration);
            valueAnimator.start();
        }
    }

    public static void expandView(final View view) {
        if (view != null) {
            int currentHeight = view.getHeight();
            LogUtils.logError(TAG, "view.viewHeight()--->" + currentHeight);
            // A view already laid out with a height is left alone, so repeated calls do not
            // restart the animation.
            if (currentHeight > 0) {
                return;
            }
            if (currentHeight == 0) {
                view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                currentHeight = view.getMeasuredHeight();
            }
            ChartUtils.setViewsVisibility(View.VISIBLE, view);
            // The params end at the measured height, a fixed pixel value, not WRAP_CONTENT.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, currentHeight);
            valueAnimator.addUpdateListener(animation -> {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = (int) animation.getAnimatedValue();
                view.setLayoutParams(layoutParams);
            });
            valueAnimator.setDuration(160);
            valueAnimator.start();
        }
    }
}
