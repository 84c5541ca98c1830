package com.belriria.customerflow.widget.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A row of page dots under a pager: one dot per page, the dot of the current page drawn solid.
 */
public class ViewIndicator extends View {

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotSize;
    private int count;
    private int currentIndex;
    private int marginLeft;

    public ViewIndicator(Context context) {
        this(context, null);
    }

    public ViewIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dotSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        selectedPaint.setColor(0xFFFFFFFF);
        normalPaint.setColor(0x66FFFFFF);
    }

    public void setIndicatorViewNum(int num) {
        this.count = num;
        requestLayout();
        invalidate();
    }

    /**
     * @param marginLeft the gap in pixels before every dot but the first
     */
    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
        requestLayout();
        invalidate();
    }

    public void setCurrentIndex(int index) {
        this.currentIndex = index;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(count * dotSize + Math.max(count - 1, 0) * marginLeft) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(dotSize) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The dots are centred in the view.
        float rowWidth = count * dotSize + Math.max(count - 1, 0) * marginLeft;
        float x = (getWidth() - rowWidth) / 2 + dotSize / 2;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x, y, dotSize / 2, i == currentIndex ? selectedPaint : normalPaint);
            x += dotSize + marginLeft;
        }
    }
}
