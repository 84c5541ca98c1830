// Stand-in for the Wi-Fi camera maker's UI library: ProgressLayout, the strip that SpotsDialog's
// moving spots run along.
package com.xm.ui.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ProgressLayout extends FrameLayout {

    private static final int SPOTS_COUNT = 5;

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** How many spots run along the strip. */
    public int getSpotsCount() {
        return SPOTS_COUNT;
    }
}
