// Stand-in for the Wi-Fi camera maker's UI library: ButtonCheck, an image button with a checked
// value (1 checked, 0 not), shown as the view's selected state.
package com.xm.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ButtonCheck extends ImageView {

    private int btnValue;

    public ButtonCheck(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getBtnValue() {
        return btnValue;
    }

    public void setBtnValue(int value) {
        btnValue = value;
        setSelected(value == 1);
    }
}
