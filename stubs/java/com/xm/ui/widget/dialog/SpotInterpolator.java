// Stand-in for the Wi-Fi camera maker's UI library: SpotInterpolator, the motion of a SpotsDialog
// spot: fast in, slow through the middle, fast out.
package com.xm.ui.widget.dialog;

import android.view.animation.Interpolator;

public class SpotInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float t) {
        float d = t - 0.5f;
        return 4 * d * d * d + 0.5f;
    }
}
