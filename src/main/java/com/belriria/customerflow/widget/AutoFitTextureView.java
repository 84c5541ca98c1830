package com.belriria.customerflow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * The camera screen's preview view. The screen fits the preview to it through setTransform, so
 * it measures as a plain TextureView.
 */
public class AutoFitTextureView extends TextureView {

    public AutoFitTextureView(Context context) {
        this(context, null);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
