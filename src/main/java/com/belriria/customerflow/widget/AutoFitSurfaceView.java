package com.belriria.customerflow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * The surface the AI draws its preview on (see AiEngine.setPreviewDisplay). It measures as a
 * plain SurfaceView.
 */
public class AutoFitSurfaceView extends SurfaceView {

    public AutoFitSurfaceView(Context context) {
        this(context, null);
    }

    public AutoFitSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
