package com.belriria.customerflow.widget.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * The counting frame drawn over a camera preview or a video. The user moves the frame by dragging
 * inside it and resizes it by dragging a corner; a two-finger pinch reports a zoom level. The
 * frame stays inside its bounds: the crop rect when one is set, otherwise the view less its
 * paddings.
 * <p>
 * The frame is reported as four corners in the crop space, the pixels of the analysed frames
 * (setCropSize; 1280 x 720 until set): top left, bottom left, bottom right, top right, each as
 * {x, y}.
 */
public class CropZoomView extends View {

    /**
     * Crop space of the Wi-Fi camera's playback.
     */
    public static final float CROP_WIDTH = 1280f;
    public static final float CROP_HEIGHT = 720f;
    /**
     * Crop space of the Wi-Fi camera's online preview.
     */
    public static final float FRAME_WIDTH = 1280f;
    public static final float FRAME_HEIGHT = 720f;
    /**
     * Crop space of the Wi-Fi camera's downloaded videos.
     */
    public static final float RATIO_WIDTH = 1280f;
    public static final float RATIO_HEIGHT = 720f;
    /**
     * Crop space of a phone video whose size is not known.
     */
    public static final float DEFAULT_WIDTH = 1280f;
    public static final float DEFAULT_HEIGHT = 720f;
    public static final int defaultWidth = 1280;
    public static final int defaultHeight = 720;
    /**
     * Height of the phone camera's analysed frames (1280 x 720), the crop space until setCropSize.
     */
    public static final float baseHeight = 720f;
    private static final float BASE_WIDTH = 1280f;
    /**
     * Smallest person height, in crop-space pixels of DEFAULT_HEIGHT, that is counted.
     */
    public static final int MIN_PERSON_HEIGHT = 200;

    /**
     * The corners of the first frame laid out; resetFrame goes back to them.
     */
    public int[][] initialPoints;
    /**
     * The corners last reported.
     */
    public int[][] pointArray = new int[][]{};

    private static final int DRAG_NONE = -1;
    private static final int DRAG_FRAME = 4;

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF frameRect = new RectF();
    private final RectF boundsRect = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final float touchRadius;
    private final float minFrameSize;
    private final float cornerLength;

    private float leftRightPadding;
    private float rightPadding;
    private float topBottomPadding;
    private RectF cropRect;
    private float cropWidth = BASE_WIDTH;
    private float cropHeight = baseHeight;
    private boolean frameReady;
    private int[][] pendingPoints;
    private boolean canMove;
    private boolean showFrame = true;
    private boolean hasPerson;
    private float zoomLevel = 1f;
    private int dragMode = DRAG_NONE;
    private float lastX;
    private float lastY;
    private OnPointChangeListener pointChangeListener;

    public CropZoomView(Context context) {
        this(context, null);
    }

    public CropZoomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropZoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(dp(2));
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setStrokeWidth(dp(4));
        touchRadius = dp(24);
        minFrameSize = dp(48);
        cornerLength = dp(16);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomLevel = Math.max(1f, zoomLevel * detector.getScaleFactor());
                if (pointChangeListener != null) {
                    pointChangeListener.onFingerZoom(zoomLevel);
                }
                return true;
            }
        });
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnPointChangeListener(OnPointChangeListener listener) {
        this.pointChangeListener = listener;
    }

    /**
     * Sets the left and the right padding.
     */
    public void setLeftRightPadding(int padding) {
        this.leftRightPadding = padding;
        this.rightPadding = padding;
    }

    public void setRightPadding(int padding) {
        this.rightPadding = padding;
    }

    /**
     * Sets the top and the bottom padding.
     */
    public void setTopBottomPadding(int padding) {
        this.topBottomPadding = padding;
    }

    public float getLeftRightPadding() {
        return leftRightPadding;
    }

    public float getTopBottomPadding() {
        return topBottomPadding;
    }

    /**
     * Applies the paddings: the bounds become the view less its paddings (a crop rect set before
     * is dropped) and the frame fills them. Before the first layout this waits for the view's size.
     */
    public void updatePadding() {
        cropRect = null;
        pendingPoints = null;
        frameReady = false;
        if (getWidth() > 0 && getHeight() > 0) {
            layoutFrame();
        }
    }

    /**
     * Sets the bounds of the frame, in view pixels; the frame is moved inside them.
     */
    public void setCropRect(int left, int top, int right, int bottom) {
        cropRect = new RectF(left, top, right, bottom);
        if (frameReady) {
            updateBounds();
            clampFrame();
            notifyPointChange();
            invalidate();
        }
    }

    /**
     * Sets the crop space, the size of the analysed frames that the corners are reported in.
     */
    public void setCropSize(float width, float height) {
        this.cropWidth = width;
        this.cropHeight = height;
        if (frameReady) {
            notifyInitScale();
            notifyPointChange();
        }
    }

    /**
     * Places the frame at stored corners, "x0,y0|x2,y2" (top left and bottom right in the crop
     * space). Null or empty keeps the frame where it is.
     */
    public void setPointArray(String points) {
        if (TextUtils.isEmpty(points)) return;
        String[] corners = points.split("\\|");
        String[] topLeft = corners[0].split(",");
        String[] bottomRight = corners[1].split(",");
        int left = Integer.parseInt(topLeft[0].trim());
        int top = Integer.parseInt(topLeft[1].trim());
        int right = Integer.parseInt(bottomRight[0].trim());
        int bottom = Integer.parseInt(bottomRight[1].trim());
        pendingPoints = new int[][]{{left, top}, {left, bottom}, {right, bottom}, {right, top}};
        frameReady = false;
        if (getWidth() > 0 && getHeight() > 0) {
            layoutFrame();
        }
    }

    public int[][] getPointArray() {
        return pointArray;
    }

    /**
     * Puts the frame back where it was first laid out and reports it.
     */
    public void resetFrame() {
        if (getWidth() <= 0 || getHeight() <= 0) {
            frameReady = false;
            return;
        }
        updateBounds();
        if (initialPoints != null && initialPoints.length == 4) {
            setFrameFromPoints(initialPoints);
        } else {
            frameRect.set(boundsRect);
        }
        notifyPointChange();
        invalidate();
    }

    /**
     * Whether the user may move and resize the frame.
     */
    public void setMove(boolean move) {
        this.canMove = move;
        if (!move) dragMode = DRAG_NONE;
    }

    /**
     * @param move      whether the user may move and resize the frame
     * @param showFrame whether the frame is drawn
     */
    public void setInteractive(boolean move, boolean showFrame) {
        setMove(move);
        this.showFrame = showFrame;
        invalidate();
    }

    /**
     * The frame turns green while the AI sees a person inside it.
     */
    public void setIsHasPerson(boolean hasPerson) {
        if (this.hasPerson == hasPerson) return;
        this.hasPerson = hasPerson;
        postInvalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) return;
        if (!frameReady) {
            layoutFrame();
            return;
        }
        // A resized view keeps the frame at the same place of the picture.
        updateBounds();
        if (oldw > 0 && oldh > 0) {
            float sx = (float) w / oldw;
            float sy = (float) h / oldh;
            frameRect.set(frameRect.left * sx, frameRect.top * sy, frameRect.right * sx, frameRect.bottom * sy);
        }
        clampFrame();
        notifyInitScale();
        notifyPointChange();
    }

    private void layoutFrame() {
        updateBounds();
        if (pendingPoints != null) {
            setFrameFromPoints(pendingPoints);
            pendingPoints = null;
        } else {
            frameRect.set(boundsRect);
        }
        frameReady = true;
        notifyInitScale();
        notifyPointChange();
        if (initialPoints == null) {
            initialPoints = pointArray;
        }
        invalidate();
    }

    private void updateBounds() {
        if (cropRect != null) {
            boundsRect.set(cropRect);
        } else {
            boundsRect.set(leftRightPadding, topBottomPadding, getWidth() - rightPadding, getHeight() - topBottomPadding);
        }
    }

    private void setFrameFromPoints(int[][] points) {
        float sx = getWidth() / cropWidth;
        float sy = getHeight() / cropHeight;
        frameRect.set(points[0][0] * sx, points[0][1] * sy, points[2][0] * sx, points[2][1] * sy);
        clampFrame();
    }

    /**
     * Keeps the frame inside the bounds, moving it back first and shrinking it only if it is
     * larger than the bounds.
     */
    private void clampFrame() {
        float width = Math.min(frameRect.width(), boundsRect.width());
        float height = Math.min(frameRect.height(), boundsRect.height());
        float left = Math.max(boundsRect.left, Math.min(frameRect.left, boundsRect.right - width));
        float top = Math.max(boundsRect.top, Math.min(frameRect.top, boundsRect.bottom - height));
        frameRect.set(left, top, left + width, top + height);
    }

    private void notifyInitScale() {
        if (pointChangeListener != null) {
            pointChangeListener.onInitScale(cropWidth / getWidth(), cropHeight / getHeight());
        }
    }

    private void notifyPointChange() {
        float sx = cropWidth / getWidth();
        float sy = cropHeight / getHeight();
        int left = Math.round(frameRect.left * sx);
        int top = Math.round(frameRect.top * sy);
        int right = Math.round(frameRect.right * sx);
        int bottom = Math.round(frameRect.bottom * sy);
        pointArray = new int[][]{{left, top}, {left, bottom}, {right, bottom}, {right, top}};
        if (pointChangeListener != null) {
            pointChangeListener.onPointChange(pointArray);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canMove || !frameReady) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragMode = findDragMode(x, y);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger turns the gesture into a pinch.
                dragMode = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragMode != DRAG_NONE && !scaleDetector.isInProgress()) {
                    drag(x - lastX, y - lastY);
                    invalidate();
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragMode != DRAG_NONE) {
                    dragMode = DRAG_NONE;
                    notifyPointChange();
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * A touch near a corner picks that corner (the index into the reported corners), a touch
     * inside the frame picks the whole frame.
     */
    private int findDragMode(float x, float y) {
        float[][] corners = {
                {frameRect.left, frameRect.top},
                {frameRect.left, frameRect.bottom},
                {frameRect.right, frameRect.bottom},
                {frameRect.right, frameRect.top}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.abs(x - corners[i][0]) <= touchRadius && Math.abs(y - corners[i][1]) <= touchRadius) {
                return i;
            }
        }
        return frameRect.contains(x, y) ? DRAG_FRAME : DRAG_NONE;
    }

    private void drag(float dx, float dy) {
        switch (dragMode) {
            case DRAG_FRAME:
                frameRect.offset(dx, dy);
                clampFrame();
                break;
            case 0:
                frameRect.left = clamp(frameRect.left + dx, boundsRect.left, frameRect.right - minFrameSize);
                frameRect.top = clamp(frameRect.top + dy, boundsRect.top, frameRect.bottom - minFrameSize);
                break;
            case 1:
                frameRect.left = clamp(frameRect.left + dx, boundsRect.left, frameRect.right - minFrameSize);
                frameRect.bottom = clamp(frameRect.bottom + dy, frameRect.top + minFrameSize, boundsRect.bottom);
                break;
            case 2:
                frameRect.right = clamp(frameRect.right + dx, frameRect.left + minFrameSize, boundsRect.right);
                frameRect.bottom = clamp(frameRect.bottom + dy, frameRect.top + minFrameSize, boundsRect.bottom);
                break;
            case 3:
                frameRect.right = clamp(frameRect.right + dx, frameRect.left + minFrameSize, boundsRect.right);
                frameRect.top = clamp(frameRect.top + dy, boundsRect.top, frameRect.bottom - minFrameSize);
                break;
            default:
                break;
        }
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showFrame || !frameReady) return;
        int color = hasPerson ? 0xFF35D07F : Color.WHITE;
        framePaint.setColor(color);
        cornerPaint.setColor(color);
        canvas.drawRect(frameRect, framePaint);
        float l = frameRect.left;
        float t = frameRect.top;
        float r = frameRect.right;
        float b = frameRect.bottom;
        canvas.drawLine(l, t, l + cornerLength, t, cornerPaint);
        canvas.drawLine(l, t, l, t + cornerLength, cornerPaint);
        canvas.drawLine(l, b, l + cornerLength, b, cornerPaint);
        canvas.drawLine(l, b, l, b - cornerLength, cornerPaint);
        canvas.drawLine(r, b, r - cornerLength, b, cornerPaint);
        canvas.drawLine(r, b, r, b - cornerLength, cornerPaint);
        canvas.drawLine(r, t, r - cornerLength, t, cornerPaint);
        canvas.drawLine(r, t, r, t + cornerLength, cornerPaint);
    }

    public interface OnPointChangeListener {
        /**
         * The crop-space pixels per view pixel, across and down.
         */
        void onInitScale(float scaleX, float scaleY);

        /**
         * The frame's corners in the crop space: top left, bottom left, bottom right, top right.
         */
        void onPointChange(int[][] points);

        /**
         * The zoom level a pinch asks for, 1 or more.
         */
        void onFingerZoom(float zoom);
    }
}
