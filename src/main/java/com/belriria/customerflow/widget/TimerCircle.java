package com.belriria.customerflow.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A countdown ring: the arc shows the share of the time still left and shrinks as it runs out.
 * When it reaches zero the finish listener is told once.
 */
public class TimerCircle extends View {

    private static final long FRAME_MILLIS = 100;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private TimerCircleFinishListener finishListener;
    private long totalMillis;
    private long endUptime;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            invalidate();
            if (SystemClock.uptimeMillis() >= endUptime) {
                running = false;
                if (finishListener != null) {
                    finishListener.onCircleTimerFinish();
                }
            } else {
                postDelayed(this, FRAME_MILLIS);
            }
        }
    };

    public TimerCircle(Context context) {
        this(context, null);
    }

    public TimerCircle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimerCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(0x33FFFFFF);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.WHITE);
    }

    public void setFinishListenter(TimerCircleFinishListener listener) {
        this.finishListener = listener;
    }

    /**
     * Starts counting down; a running countdown starts over.
     *
     * @param total     the full time of the ring, in milliseconds
     * @param remaining the time left now, in milliseconds; zero or less finishes on the next tick
     */
    public void start(int total, int remaining) {
        removeCallbacks(tick);
        totalMillis = total;
        endUptime = SystemClock.uptimeMillis() + Math.max(remaining, 0);
        running = true;
        post(tick);
    }

    /**
     * Stops the countdown without telling the listener.
     */
    public void stop() {
        running = false;
        removeCallbacks(tick);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = trackPaint.getStrokeWidth() / 2;
        arcRect.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawOval(arcRect, trackPaint);
        if (!running || totalMillis <= 0) return;
        long left = Math.max(endUptime - SystemClock.uptimeMillis(), 0);
        float sweep = 360f * Math.min(left, totalMillis) / totalMillis;
        // Starts at the top and runs clockwise.
        canvas.drawArc(arcRect, -90, sweep, false, arcPaint);
    }

    public interface TimerCircleFinishListener {
        void onCircleTimerFinish();
    }
}
