/*
 * A ScrollView whose height is capped by a maxHeight attribute read at construction. onMeasure
 * swaps the parent's height spec for an AT_MOST spec of that cap, so shorter content wraps and
 * taller content scrolls inside the cap.
 */
package com.belriria.customerflow.widget.scrollview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belriria.customerflow.R;

/**
 * 最大高度 scrollView
 */

public class MaxHeightScrollView extends ScrollView {

    private int maxHeight;

    public MaxHeightScrollView(@NonNull Context context) {
        this(context,null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 设置最大高度
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        // The incoming height spec is discarded, so even an EXACTLY spec larger than the cap
        // measures to at most maxHeight.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public MaxHeightScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MaxHeightScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 0 is the first attribute in the styleable; the float fallback applies when it is
        // unset, and the cast truncates the pixel value.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
        // 获取参数数组中 maxHeight 的值
        maxHeight  = (int)array.getDimension(0,2.1311657E09F);
        // 回收内存
        array.recycle();
    }
}
