// Stand-in for the Wi-Fi camera maker's UI library: XTitleBar, a title bar with a back control on
// the left and a centred title.
package com.xm.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Generic only because the app's Kotlin callers name it XTitleBar<*>; the stand-in uses no T.
 */
public class XTitleBar<T> extends RelativeLayout {

    /** Told when the left (back) control is tapped. */
    public interface OnLeftClickListener {
        void onLeftClick();
    }

    private final TextView titleView;
    private OnLeftClickListener leftClickListener;

    public XTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView left = new TextView(context);
        left.setText("<");
        left.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        left.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        left.setPadding(padding, 0, padding, 0);
        left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftClickListener != null) {
                    leftClickListener.onLeftClick();
                }
            }
        });
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(left, leftParams);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);
    }

    public void setLeftClick(OnLeftClickListener listener) {
        leftClickListener = listener;
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }
}
