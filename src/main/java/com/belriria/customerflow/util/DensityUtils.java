package com.belriria.customerflow.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp/px conversion and screen sizes from the context's display metrics.
 */
public class DensityUtils {

    /**
     * Rounds to the nearest pixel, e.g. 8 dp at density 2.75 gives 22 px.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Width in pixels of the current orientation, without the navigation bar.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Height in pixels of the current orientation, without the navigation bar.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The system's navigation_bar_height dimension; 0 when the platform defines none.
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
