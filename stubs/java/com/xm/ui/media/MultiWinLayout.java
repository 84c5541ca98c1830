// Stand-in for the Wi-Fi camera maker's UI library: MultiWinLayout, the grid of video windows that
// players draw into. A double tap switches between the grid and the tapped window alone.
package com.xm.ui.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MultiWinLayout extends ViewGroup {

    /**
     * position is the window under the finger; isSingle tells whether one window fills the
     * layout. Methods returning boolean return true when they handled the gesture, which skips the
     * layout's own handling; onSingleWnd returns true to let the switch happen.
     */
    public interface OnMultiWndListener {
        boolean onSingleWnd(int position, boolean isSingle);

        boolean isDisableToChangeWndSize(int position);

        boolean onSelectedWnd(int position, boolean isSingle);

        boolean onTouchEvent(int position, MotionEvent event);

        void onLongPress(View view, MotionEvent event);

        boolean onDoubleTap(View view, MotionEvent event);

        boolean onSingleTapConfirmed(int position, boolean isSingle);

        boolean onSingleTapUp(int position, boolean isSingle);
    }

    private ViewGroup[] windows = new ViewGroup[0];
    private int selected;
    private boolean single;
    private OnMultiWndListener listener;
    private final GestureDetector gestureDetector;

    public MultiWinLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return listener != null && listener.onSingleTapUp(windowAt(e), single);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                int position = windowAt(e);
                if (listener != null && listener.onSingleTapConfirmed(position, single)) {
                    return true;
                }
                if (listener == null || !listener.onSelectedWnd(position, single)) {
                    selected = position;
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                int position = windowAt(e);
                if (position < 0) {
                    return false;
                }
                if (listener != null && listener.onDoubleTap(windows[position], e)) {
                    return true;
                }
                if (windows.length > 1 && (listener == null
                        || (!listener.isDisableToChangeWndSize(position) && listener.onSingleWnd(position, !single)))) {
                    single = !single;
                    selected = position;
                    requestLayout();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                int position = windowAt(e);
                if (listener != null && position >= 0) {
                    listener.onLongPress(windows[position], e);
                }
            }
        });
    }

    /**
     * Replaces the windows by count empty ones, the first selected, and returns them for the
     * players' video views.
     */
    public ViewGroup[] setViewCount(int count) {
        removeAllViews();
        windows = new ViewGroup[count];
        for (int i = 0; i < count; i++) {
            windows[i] = new FrameLayout(getContext());
            addView(windows[i]);
        }
        selected = 0;
        single = count == 1;
        requestLayout();
        return windows;
    }

    public void setOnMultiWndListener(OnMultiWndListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener != null && listener.onTouchEvent(windowAt(event), event)) {
            return true;
        }
        return gestureDetector.onTouchEvent(event);
    }

    /** Columns of the grid: the smallest n with n * n >= the window count. */
    private int columns() {
        int n = 1;
        while (n * n < windows.length) {
            n++;
        }
        return n;
    }

    /** The window under the event, or -1. */
    private int windowAt(MotionEvent e) {
        if (windows.length == 0) {
            return -1;
        }
        if (single) {
            return selected;
        }
        int n = columns();
        int column = Math.min(n - 1, Math.max(0, (int) (e.getX() * n / Math.max(1, getWidth()))));
        int row = Math.min(n - 1, Math.max(0, (int) (e.getY() * n / Math.max(1, getHeight()))));
        int position = row * n + column;
        return position < windows.length ? position : -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int n = single ? 1 : columns();
        for (int i = 0; i < windows.length; i++) {
            boolean shown = !single || i == selected;
            windows[i].setVisibility(shown ? VISIBLE : GONE);
            if (shown) {
                windows[i].measure(MeasureSpec.makeMeasureSpec(width / n, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height / n, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (single) {
            if (selected < windows.length) {
                windows[selected].layout(0, 0, width, height);
            }
            return;
        }
        int n = columns();
        for (int i = 0; i < windows.length; i++) {
            int left = (i % n) * width / n;
            int top = (i / n) * height / n;
            windows[i].layout(left, top, left + width / n, top + height / n);
        }
    }
}
