// Stand-in for the Wi-Fi camera maker's UI library: Spot, one moving spot of SpotsDialog.
package com.xm.ui.widget.dialog;

import android.content.Context;
import android.view.View;

/**
 * Its place along the strip is xFactor times the travel width (ObjectAnimator animates
 * "xFactor" through setXFactor).
 */
public class Spot extends View {

    private int travelWidth;

    public Spot(Context context) {
        super(context);
    }

    public void setTravelWidth(int travelWidth) {
        this.travelWidth = travelWidth;
    }

    /** Where the spot stands before its animation starts (-1: one travel width to the left). */
    public void setInitialFactor(int factor) {
        setXFactor(factor);
    }

    public void setXFactor(float factor) {
        setTranslationX(factor * travelWidth);
    }
}
