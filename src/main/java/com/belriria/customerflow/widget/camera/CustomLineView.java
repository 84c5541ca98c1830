/*
 * Overlays up to two directed counting lines on a camera preview, lets the user create, move,
 * stretch and reverse them by touch, and reports their positions in preview-pixel coordinates.
 * Committed lines live in `lines` and, by color string, in `linesByColor`. onTouchEvent changes
 * `selectedLine` and the drag flags, and ACTION_UP commits a new line and calls notifyFlowChanged,
 * which multiplies view coordinates by scaleX/scaleY for the OnStartFlowListener. loadLines goes
 * the other way, dividing preview coordinates by the same scale, which onSizeChanged and
 * setPreviewSize keep current. reportFlowCounts feeds counts back and sets a flash flag that
 * onDraw turns into an orange line until LineHandler clears it 200 ms later.
 */
package com.belriria.customerflow.widget.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.belriria.customerflow.R;
import com.belriria.customerflow.util.DensityUtils;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.util.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomLineView extends View {
    /**
     * Committed lines in creation order; row i of reportFlowCounts input and entry i of every
     * notifyFlowChanged output refer to lines.get(i).
     */
    private List<FlowLine> lines;
    /**
     * Finger position at the previous event of a whole-line drag; ACTION_MOVE measures its delta
     * from here.
     */
    private PointF touchPoint;
    /**
     * Line under the finger, or the line being drawn, which is not yet in `lines` while
     * isDrawingNew is true.
     */
    private FlowLine selectedLine;
    /**
     * True from an ACTION_DOWN that starts a new line until ACTION_UP; while set, onDraw draws
     * selectedLine in addition to `lines`.
     */
    private boolean isDrawingNew = false;
    /**
     * Whole-line move in progress; onDraw also passes it to drawFlowLine as labelDraw, so labels
     * are hidden while a line is moved.
     */
    private boolean isDragging = false;
    private Paint linePaint;
    private Paint selectedPaint;
    private Paint textPaint;
    /**
     * ACTION_DOWN sets at most one of isDragging, isDraggingStart and isDraggingEnd; ACTION_UP
     * clears them all.
     */
    private boolean isDraggingStart = false;
    private boolean isDraggingEnd = false;
    /**
     * Size of the camera frame in preview pixels; it only enters the scale factors, so the
     * defaults hold until setPreviewSize is called.
     */
    private float previewWidth = 1280;//预览宽
    private float previewHeight = 720;//预览高
    private boolean isSnapped = false;
    private float viewWidth, viewHeight;
    /**
     * previewWidth / viewWidth; a view x times scaleX gives the preview x. Example: 1280 / 640 =
     * 2, so view x 100 becomes preview x 200.
     */
    private float scaleX;//每个像素对应的实际像素
    private float scaleY;
    private Paint arrowPaint;
    private Paint endPaint;
    private Context context;
    /**
     * Rectangle of the label drawn for each line, rewritten by every drawLabel placement method on
     * each draw.
     */
    private Map<FlowLine, RectF> labelRects;
    private boolean isAnimating = false;
    private Paint dashPaint;
    /**
     * When false, onTouchEvent consumes every event without changing anything; loadLines turns it
     * off.
     */
    private boolean canMove = true;//true可以移动
    /**
     * One entry per color string; addLine and ACTION_UP consult it to pick the color not yet in
     * use, and removeSelectedLine frees the color again.
     */
    private Map<String, FlowLine> linesByColor;
    private LineHandler handler;
    //线条最大数
    private int maxLines = 2;
    private OnStartFlowListener flowListener;
    private boolean isLocked = false;
    private LineActionListener lineActionListener;
    private GradientDrawable labelBackground;
    /**
     * Inset inside the padding used by the clamp methods and isWithinBounds; no statement in this
     * class assigns it.
     */
    private float edgeMargin;
    /**
     * Offset from the touch point to the line start, recorded when a whole-line drag begins.
     */
    private float dragOffsetX = 0, dragOffsetY = 0;

    /**
     * When false, reportFlowCounts still flashes lines but leaves their counts unchanged, so
     * labels show no number.
     */
    private boolean showCount = false;
    // 留出的多余空间
    private int boundaryInset = 0;


    public boolean isShowCount() {
        return showCount;
    }

    public void setShowCount(boolean showCount) {
        this.showCount = showCount;
    }

    public CustomLineView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public CustomLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }


    /**
     * Both constructors call this, so the collections, paints and handler exist before the first
     * onDraw or touch.
     */
    private void initView() {
        touchPoint = new PointF();
        lines = new ArrayList<>();
        labelRects = new HashMap<>();
        linesByColor = new HashMap<>();
        // 初始化新线画笔
        linePaint = new Paint();
        linePaint.setColor(Color.RED);
        // The color is overwritten per line in drawFlowLine; the width 8 applies to the crossing
        // line, the main line and the arrowhead triangle.
        linePaint.setStrokeWidth(8);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setAntiAlias(true);
        // 初始化选中线画笔
        selectedPaint = new Paint();
        selectedPaint.setColor(Color.BLUE);
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setAntiAlias(true);
        //画笔段点
        arrowPaint = new Paint();
        // Transparent, so the endpoint circles of unselected lines are drawn but invisible.
        arrowPaint.setColor(Color.TRANSPARENT);
        arrowPaint.setStyle(Paint.Style.FILL);
        arrowPaint.setAntiAlias(true);

        endPaint = new Paint();
        endPaint.setColor(Color.RED);
        endPaint.setStyle(Paint.Style.FILL);
        endPaint.setAntiAlias(true);

        labelBackground = new GradientDrawable();
        labelBackground.setColor(Color.argb(90, 0, 0, 0)); //半透明黑色
        labelBackground.setCornerRadius(10f);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));

        dashPaint = new Paint();
        dashPaint.setAntiAlias(true);
        dashPaint.setColor(Color.RED);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(5);
        // Alternating 5 px dash and 5 px gap.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));

        // Handler's no-argument constructor binds to the Looper of the constructing thread, so
        // delayed flash-clear messages run there.
        handler = new LineHandler(this);
    }

    public void setCanMove(boolean canMove) {
        this.canMove = canMove;
    }

    public void setFlowListener(OnStartFlowListener flowListener) {
        this.flowListener = flowListener;
    }


    /**
     * Renames the selected line only if it is already committed; a line still being drawn is not
     * in `lines`, so indexOf returns -1 and nothing changes. No listener callback is sent here.
     */
    public void setLineDetailText(String str) {
        if (selectedLine == null) {
            return;
        }
        int index = lines.indexOf(selectedLine);
        if (index != -1) {
            lines.get(index).setText(str);
            invalidate();
        }
    }

    /**
     * Host callbacks: selection state after a gesture or deletion, refusal to delete the only
     * line, and a gesture that produced no new line.
     */
    interface LineActionListener {
        void onLineSelected(boolean isSelected);

        void onLastLineRemoveRejected();

        void onLineNotCreated();
    }

    public void setListener(LineActionListener listener) {
        lineActionListener = listener;
    }

    /**
     * Accepts a point whose x and y are at most the right and bottom content edges; the first
     * clause is a subset of the second. Left and top are not tested here; the clamp methods pull
     * the new line's start inside them.
     */
    private boolean isTouchAllowed(float x, float y) {
        return (x <= getPaddingLeft() && y <= getPaddingTop()) ||
                (x <= (getWidth() - getPaddingRight()) && y <= (getHeight() - getPaddingBottom()));
    }

    /**
     * Tests all four sides of the padded area shrunk by edgeMargin; drags use it to refuse
     * positions that would leave that area.
     */
    private boolean isWithinBounds(float x, float y) {
        return x >= getPaddingLeft() + edgeMargin &&
                x <= getWidth() - getPaddingRight() - edgeMargin &&
                y >= getPaddingTop() + edgeMargin &&
                y <= getHeight() - getPaddingBottom() - edgeMargin;
    }

    // 是否靠近结束点
    private boolean isNearEnd(FlowLine line, float x, float y) {
        // Hit radius of 100 view pixels around the end point.
        float dist = PointF.length(x - line.getEndX(), y - line.getEndY());
        return dist < 100;
    }

    // 是否靠近起始点
    private boolean isNearStart(FlowLine line, float x, float y) {
        float dist = PointF.length(x - line.getStartX(), y - line.getStartY());
        return dist < 100;
    }

    /**
     * A touch within 100 px of the segment, not of the infinite line, counts as a hit, so taps
     * beyond an endpoint fall off with distance.
     */
    private boolean isNearLine(float x, float y, FlowLine line) {
        PointF point = new PointF(x, y);
        // 点到线段距离小于100视为选中
        float distance = distanceToSegment(
                new PointF(line.getStartX(), line.getStartY()),
                new PointF(line.getEndX(), line.getEndY()),
                point
        );
        return distance < 100;
    }

    /**
     * Projects the point onto the segment: t is the fraction along start→end, clamped to the
     * nearer endpoint outside [0,1]. Example: start (0,0), end (10,0), point (15,5) gives t = 1.5,
     * closest point (10,0), distance ≈ 7.07. If start equals end, t is NaN, both tests fail, and
     * the result is NaN, which isNearLine treats as no hit.
     */
    private float distanceToSegment(PointF start, PointF end, PointF point) {
        // 计算点到线段的最短距离
        float dx = end.x - start.x;
        float dy = end.y - start.y;
        float lengthSquared = dx * dx + dy * dy;
        float t = ((point.x - start.x) * dx + (point.y - start.y) * dy) / lengthSquared;

        float closestX, closestY;
        if (t < 0) {
            closestX = start.x;
            closestY = start.y;
        } else if (t > 1) {
            closestX = end.x;
            closestY = end.y;
        } else {
            closestX = start.x + t * dx;
            closestY = start.y + t * dy;
        }

        // 计算距离
        float distanceX = point.x - closestX;
        float distanceY = point.y - closestY;
        //勾股定理
        return (float) Math.sqrt(distanceX * distanceX + distanceY * distanceY);
    }

    // 仅选中指定线段
    private void selectOnly(List<FlowLine> lines, FlowLine lineToSelect) {
        for (FlowLine line : lines) {
            // 检查当前线段是否为要选中的线段
            if (line.equals(lineToSelect)) {
                line.setSelected(true);
            } else {
                line.setSelected(false);
            }
        }
    }

    // 计算单位向量
    private PointF unitVector(PointF point1, PointF point2) {
        // Coincident points make the distance 0 and both components NaN or infinite.
        float distance = distance(point1, point2);
        return new PointF((point2.x - point1.x) / distance, (point2.y - point1.y) / distance);
    }

    // 沿单位向量方向计算中心点两侧的端点
    private PointF[] getEndpointsAt(PointF center, PointF unitVector, float length) {
        // Index 0 lies `length` forward along the vector from center and index 1 the same distance
        // backward.
        PointF[] endpoints = new PointF[2];
        endpoints[0] = new PointF(center.x + unitVector.x * length, center.y + unitVector.y * length);
        endpoints[1] = new PointF(center.x - unitVector.x * length, center.y - unitVector.y * length);
        return endpoints;
    }

    // 比例转为百分比,所占的百分比，不超过100
    private float toPercentOfWidth(float ratio) {
        // Turns a pixel length into a percentage of the view width, capped at 100. drawLabel then
        // uses that number as a pixel offset: a 300 px line on a 1080 px view gives ≈27.8, so the
        // label anchor sits about 28 px from the start.
        float percent = (ratio / getWidth()) * 100;
        if (percent > 100) {
            return 100;
        }
        return percent;
    }

    /**
     * Adds a 300 px horizontal line centered in the view, selects it, and notifies the listener;
     * the view must already be laid out or the line sits around (0,0).
     */
    public void addLine() {
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        int centerX = viewWidth / 2;
        int centerY = viewHeight / 2;
        // 创建一条默认的水平线，长度为300像素
        selectedLine = new FlowLine(centerX - 150, centerY, centerX + 150, centerY);
        // 设置默认的虚拟计数行的属性
        int lineIndex = getLineIndex();
        selectedLine.setIndex(lineIndex);
        String nameStr = getResources().getString(R.string.line_text);
        selectedLine.setText(nameStr + lineIndex);
        // An empty map or a "#8CFFFF" entry gives "#FFFF66", otherwise an existing "#FFFF66" gives
        // "#8CFFFF". When both keys exist the first test wins, and the put below replaces the
        // older "#FFFF66" entry.
        if (linesByColor.size() == 0 || linesByColor.containsKey("#8CFFFF")) {
            selectedLine.setColor("#FFFF66");
        } else if (linesByColor.containsKey("#FFFF66")) {
            selectedLine.setColor("#8CFFFF");
        }
        selectedLine.setSelected(true);
        // 将新创建的线段添加到 lines列表中
        lines.add(selectedLine);
        linesByColor.put(selectedLine.getColor(), selectedLine);
        invalidate();
        notifyFlowChanged();
    }


    // 定义流量统计回调接口
    public interface FlowCountCallBack {
        void onFlowCount(int count);
    }

    // 线条流量信息回调接口
    public interface OnStartFlowListener {
        void onFlow(int[][] linePositions);

        void onLineFlowCount(String lineColors, String lineNames, String linePositions);

        void onLineFlowInfo(String[] lineColors, String[] lineNames, int[] lineCounts);
    }

    // 上报流量统计结果
    public void reportFlowCounts(int[][] flowCountResults, FlowCountCallBack callBack) {
        if (lines == null) {
            return;
        }
        if (lines.size() == 0) {
            return;
        }
        // 检查流量统计结果的层级是否与线条数量一致
        if (flowCountResults.length > lines.size()) {
            return;
        }
        // 遍历流量统计结果
        for (int i = 0; i < flowCountResults.length; i++) {
            // 检查当前流量统计结果的每一项计数是否为空
            if (flowCountResults[i].length == 0) {
                continue;
            }
            // 获取当前线条
            FlowLine currentLine = lines.get(i);
            // 更新当前线条的计数值,只增不减
            int currentCount = currentLine.getCount();
            // Counts only grow: a row is applied when its length exceeds the stored count.
            // Example: stored 3, row length 5 gives count 5 and a flash; row length 2 does
            // nothing. With showCount false the stored count stays 0, so every non-empty row
            // flashes.
            if (flowCountResults[i].length > 0 && flowCountResults[i].length > currentCount) {
                if (isShowCount()) {
                    currentLine.setCount(flowCountResults[i].length);
                }
                currentLine.setFlashing(true);
                // 刷新视图以显示计数更新
                invalidate();
            }
        }
        // Summed over every line, including lines that had no row in this report.
        int totalCount = 0;
        // 计算总流量
        // 创建字符串数组，用于存储线条的额外信息
        String[] lineColor = new String[lines.size()];
        int[] lineTimes = new int[lines.size()];
        String[] customLineName = new String[lines.size()];
        for (int i = 0; i < lines.size(); i++) {
            FlowLine line = lines.get(i);
            lineColor[i] = line.getColor();
            lineTimes[i] = line.getCount();
            customLineName[i] = line.getText();
            totalCount += line.getCount();
        }
        //总数量
        if (callBack != null) {
            callBack.onFlowCount(totalCount);
        }


        // 如果设置了流量统计监听器，则调用监听器的回调方法
        if (flowListener != null) {
            flowListener.onLineFlowInfo(lineColor, customLineName, lineTimes);
        }
    }

    // 动态添加线条
    public void loadLines(String lineColor, String customLineName, String linePositions) {
        if (lineColor == null || customLineName == null || linePositions == null) {
            return;
        }
        // 将字符串拆分为数组
        String[] colors = lineColor.split("\\|");
        String[] names = customLineName.split("\\|");
        String[] positions = linePositions.split("\\|");
        List<FlowLine> newLines = new ArrayList<>();
        // Here the scale is recomputed from the view size (the screen size before layout), and
        // later reports reuse it. Example: preview width 1280 on a 1080-px-wide view gives
        // scaleX ≈ 1.185, so preview x 640 maps to view x 540.
        scaleX = previewWidth / (viewWidth > 0 ? viewWidth : DensityUtils.getScreenWidth(context));
        scaleY = previewHeight / (viewHeight > 0 ? viewHeight : DensityUtils.getScreenHeight(context));
        // 创建新的 FlowLine 对象并添加到 newLines 列表中
        for (int i = 0; i < colors.length; i++) {
            String color = colors[i];
            String name = names[i];
            String[] posArrays = positions[i].split(",");
            // Entries without exactly four numbers are skipped, so names and positions still pair
            // by index with colors.
            if (posArrays.length == 4) {
                //坐标按预览尺寸给出，需转换为view坐标
                float startX = Integer.parseInt(posArrays[0]) / scaleX;
                float startY = Integer.parseInt(posArrays[1]) / scaleY;
                float endX = Integer.parseInt(posArrays[2]) / scaleX;
                float endY = Integer.parseInt(posArrays[3]) / scaleY;

                FlowLine line = new FlowLine(startX, startY, endX, endY);
                line.setStart(startX, startY);
                line.setEnd(endX, endY);
                // 设置其他属性
                line.setColor(color.replace("color=", ""));
                line.setText(name);
                newLines.add(line);
            }
        }
        // 将新创建的 FlowLine 对象添加到 lines 列表中
        lines.addAll(newLines);
        setCanMove(false);
        // 刷新视图以显示新的线条
        invalidate();
    }


    //设置摄像头预览的宽高
    public void setPreviewSize(float previewWidth, float previewHeight) {
        LogUtils.logError("TAG", "setPrevideSize----width-->" + previewWidth + "--heihght--:>" + previewHeight);
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
        // Before layout the view size is 0; onSizeChanged computes the scale once the size is
        // known.
        if (viewWidth > 0 && viewHeight > 0) {
            scaleX = previewWidth / viewWidth;
            scaleY = previewHeight / viewHeight;
        }
    }


    /**
     * Exchanging start and end reverses the angle, so drawFlowLine's arrow points to the other
     * side of the line.
     */
    public void swapSelectedEnds() {
        if (selectedLine != null) {
            int lineIndex = lines.indexOf(selectedLine);
            if (lineIndex == -1) {
                ToastUtils.show(context.getString(R.string.select_line));
                return;
            }
            FlowLine currentLine = lines.get(lineIndex);
            float tempX = currentLine.getStartX();
            float tempY = currentLine.getStartY();
            float startY = currentLine.getEndY();
            currentLine.setStart(currentLine.getEndX(), startY);
            currentLine.setEnd(tempX, tempY);
            invalidate();
        } else {
            ToastUtils.show(context.getString(R.string.select_line));
        }
        // Runs in the toast branches too, so the listener receives the current layout even when
        // nothing changed.
        notifyFlowChanged();
    }

    /**
     * Zeroes every count and clears every selection flag, then pushes the new state to the
     * listener.
     */
    public void resetCounts() {
        if (lines == null) {
            return;
        }
        if (lines.size() == 0) {
            return;
        }
        for (FlowLine line : lines) {
            // 重置计数
            line.setCount(0);
            line.setSelected(false);
        }
        //刷新视图
        invalidate();
        notifyFlowChanged();
    }


    /**
     * Rebuilds the full listener payload from `lines`: a coordinate array and three parallel
     * arrays, plus pipe-joined strings with separators only between entries. With no lines, the
     * arrays are empty, the strings are "", and the listener is still called.
     */
    public void notifyFlowChanged() {
        int[][] data = new int[lines.size()][4];
        StringBuilder colorsText = new StringBuilder();
        StringBuilder namesText = new StringBuilder();
        StringBuilder positionsText = new StringBuilder();
        String[] lineColor = new String[lines.size()];
        int[] lineTimes = new int[lines.size()];
        String[] customLineName = new String[lines.size()];
        for (int i = 0; i < lines.size(); i++) {
            FlowLine line = lines.get(i);
            lineColor[i] = line.getColor();
            lineTimes[i] = line.getCount();
            customLineName[i] = line.getText();
            colorsText.append("color=" + line.getColor());
            namesText.append(line.getText());
            //view坐标转换为预览尺寸坐标
            float startX = line.getStartX();
            float startY = line.getStartY();
            float endX = line.getEndX();
            float endY = line.getEndY();

            // The cast truncates toward zero. Example: view start (100.7, 50), scaleX 2, scaleY
            // 1.5 gives preview (201, 75).
            int startX1 = (int) (startX * scaleX);
            int startY1 = (int) (startY * scaleY);
            int endX1 = (int) (endX * scaleX);
            int endY1 = (int) (endY * scaleY);
            data[i][0] = startX1;
            data[i][1] = startY1;
            data[i][2] = endX1;
            data[i][3] = endY1;
            positionsText.append(startX1 + "," + startY1 + "," + endX1 + "," + endY1);
            if (i != lines.size() - 1) {
                colorsText.append("|");
                namesText.append("|");
                positionsText.append("|");
            }
        }
        if (flowListener != null) {
            flowListener.onFlow(data);
            flowListener.onLineFlowCount(colorsText.toString(), namesText.toString(), positionsText.toString());
            flowListener.onLineFlowInfo(lineColor, customLineName, lineTimes);

        }

    }


    /**
     * With no lines returns 1; with one line returns the number that line does not use; with two
     * or more returns 1.
     */
    private int getLineIndex() {
        if (lines.size() == 0) {
            return 1;
        } else if (lines.size() == 1) {
            if (lines.get(0).getIndex() == 1) {
                return 2;
            } else {
                return 1;
            }
        }
        return 1;
    }


    // 清空所有线条
    public void clearLines() {
        if (lines != null) {
            lines.clear();
            if (linesByColor != null) {
                linesByColor.clear();
            }
            // 刷新视图以显示清空后的效果
            invalidate();
        }
    }

    // 如果选中线条不为空，则删除该线条
    public void removeSelectedLine() {
        // Refuses to delete the only line and reports that through onLastLineRemoveRejected.
        // Otherwise it frees the line's color so the next new line can take it, then reports
        // deselection and the new layout.
        if (selectedLine != null) {
            if (lines.size() == 1) {
                if (lineActionListener != null) {
                    lineActionListener.onLastLineRemoveRejected();
                }
            } else {
                linesByColor.remove(selectedLine.getColor());
                lines.remove(selectedLine);
                invalidate();
                if (lineActionListener != null) {
                    lineActionListener.onLineSelected(false);
                }
                notifyFlowChanged();
            }
        }
    }

    // 获取当前选定线条的文本描述
    public String getCurrentLineText() {
        // Returns null and shows a toast when no committed line is selected.
        if (selectedLine != null) {
            int index = lines.indexOf(selectedLine);
            if (index == -1) {
                ToastUtils.show(context.getString(R.string.select_line));
                return null;
            }
            FlowLine currentLine = lines.get(index);
            String lineText = currentLine.getText();
            return lineText;
        } else {
            ToastUtils.show(context.getString(R.string.select_line));
        }
        return null;
    }

    // 获取当前线条的数量
    public int getLineCount() {
        if (lines != null) {
            return lines.size();
        }
        return 0;
    }

    /*内部类*/
    private static class FlowLine {
        private PointF start;
        private PointF end;
        private String text;
        private boolean selected;
        private String color;
        private int count;
        private int index;
        private boolean flashing;


        public FlowLine(float startX, float startY, float endX, float endY) {
            start = new PointF(startX, startY);
            end = new PointF(endX, endY);
        }

        // 角度
        public float getAngle() {
            // Degrees in (-180, 180]; with y growing downward, positive angles turn clockwise on
            // screen. Example: start (0,0), end (0,10) gives 90.
            float deltaX = end.x - start.x;
            float deltaY = end.y - start.y;
            return (float) Math.toDegrees(Math.atan2(deltaY, deltaX));
        }

        // 当前线框颜色
        public String getColor() {
            return color;
        }

        // 结束点
        public PointF getEnd() {
            return end;
        }

        // 结束点的x坐标
        public float getEndX() {
            return end.x;
        }

        // 结束点的y坐标
        public float getEndY() {
            return end.y;
        }

        // 计数次数
        public int getCount() {
            return count;
        }

        // 线的编号
        public int getIndex() {
            return index;
        }

        // 线段的长度
        public float getLength() {
            float deltaX = end.x - start.x;
            float deltaY = end.y - start.y;
            return PointF.length(deltaX, deltaY);
        }

        // 起始点
        public PointF getStart() {
            return start;
        }


        public float getStartX() {
            return start.x;
        }


        public float getStartY() {
            return start.y;
        }


        public String getText() {
            return text;
        }

        // 是否处于计数闪烁状态
        public boolean isFlashing() {
            return flashing;
        }

        // 是否被选中
        public boolean isSelected() {
            return selected;
        }

        /**
         * Set by reportFlowCounts and cleared by LineHandler; drawFlowLine paints a flashing line
         * orange.
         */
        public void setFlashing(boolean doubleFlash) {
            flashing = doubleFlash;
        }

        // 设置线的颜色
        public void setColor(String lineColor) {
            color = lineColor;
        }

        // 设置结束点坐标
        public void setEnd(float endX, float endY) {
            end.set(endX, endY);
        }

        // 设置计数次数
        public void setCount(int count) {
            this.count = count;
        }

        // 设置线的编号
        public void setIndex(int index) {
            this.index = index;
        }

        // 设置是否被选中
        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        // 设置起始点坐标
        public void setStart(float startX, float startY) {
            start.set(startX, startY);
        }

        // 设置线的描述
        public void setText(String str) {
            text = str;
        }


    }


    private void drawFlowLine(Canvas canvas, FlowLine line, boolean labelDraw) {
        float startX = line.getStartX();
        float startY = line.getStartY();
        float endX = line.getEndX();
        float endY = line.getEndY();

        // 计算中点坐标
        float midX = (startX + endX) / 2;
        float midY = (startY + endY) / 2;
        float length = line.getLength();
        float angle = line.getAngle();
        float arrowLength = length / 5;
        if (arrowLength > 100) {
            arrowLength = 100;
        }
        // The unit normal is (-sin, cos). For a left-to-right horizontal line (angle 0), point 1
        // is below the midpoint, so the arrow points to the right of the travel direction.
        float arrowMidX1 = midX - (float) (arrowLength * Math.sin(Math.toRadians(angle)));
        float arrowMidY1 = midY + (float) (arrowLength * Math.cos(Math.toRadians(angle)));
        float arrowMidX2 = midX + (float) (arrowLength * Math.sin(Math.toRadians(angle)));
        float arrowMidY2 = midY - (float) (arrowLength * Math.cos(Math.toRadians(angle)));
        // Each draw of a flashing line queues another clear message; the first one to run ends the
        // flash and triggers a redraw.
        if (line.isFlashing()) {
            // 计数时高亮线条，200ms后恢复
            linePaint.setColor(Color.parseColor("#FF9400"));
            Message message = new Message();
            // obj holds the line itself, which the handler resets 200 ms later.
            message.obj = line;
            message.what = 1;
            handler.sendMessageDelayed(message, 200);
        } else {
            // 使用线条自身颜色
            if (line.getColor() != null) {
                // Color.parseColor throws IllegalArgumentException on strings it cannot parse,
                // such as color text loaded without a valid hex value.
                linePaint.setColor(Color.parseColor(line.getColor()));
            }
        }
        // 绘制箭头①
        canvas.drawLine(arrowMidX2, arrowMidY2, arrowMidX1, arrowMidY1, linePaint);
        // 绘制直线
        canvas.drawLine(line.getStartX(), line.getStartY(), line.getEndX(), line.getEndY(), linePaint);
        if (line.isSelected()) {
            // 选中状态下绘制端点(cx,cy，半径)
            canvas.drawCircle(line.getStartX(), line.getStartY(), 10, selectedPaint);
            canvas.drawCircle(line.getEndX(), line.getEndY(), 10, selectedPaint);
        } else {
            // 未选中时端点透明
            canvas.drawCircle(line.getStartX(), line.getStartY(), 10, arrowPaint);
            canvas.drawCircle(line.getEndX(), line.getEndY(), 10, arrowPaint);
        }
        // 绘制箭头②
        drawArrowHead(canvas, arrowMidX1, arrowMidY1, arrowMidX2, arrowMidY2, linePaint);
        canvas.save();
        // 绘制标签
        drawLabel(canvas, line, labelDraw);
    }

    // 绘制标签
    private void drawLabel(Canvas canvas, FlowLine line, boolean labelDraw) {
        String lineText = line.getText();
        if (TextUtils.isEmpty(lineText) || labelDraw) {
            return;
        }
        // 添加计数文字
        int count = line.getCount();
        // The count is appended only once it is above zero, for example "Line1 : 4".
        String countText = count > 0 ? lineText + " : " + count : lineText;

        float textWidth = textPaint.measureText(countText);
        // 获取字体度量信息
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float textHeight = fontMetrics.bottom - fontMetrics.top;
        int margin = 20;

        PointF lineStart = line.getStart();
        PointF lineEnd = line.getEnd();
        PointF vector = unitVector(lineStart, lineEnd);
        float arrowMidLength = toPercentOfWidth(line.getLength());
        PointF[] endPoints = getEndpointsAt(lineStart, vector, arrowMidLength);

        PointF labelPoint = endPoints[0];
        // 空间判断（用文字高度和宽度的2倍作为最小需求）
        boolean hasAboveSpace = hasSpaceAbove(labelPoint.y, textHeight * 2);
        boolean hasLeftSpace = hasSpaceLeft(labelPoint.x, textWidth * 2);
        boolean hasBelowSpace = hasSpaceBelow(labelPoint.y, textHeight * 2);
        boolean hasRightSpace = hasSpaceRight(labelPoint.x, textWidth * 2);

        // When all four sides are free, a line running downward from its start gets the label
        // above-right, and any other line gets it below-right.
        if (hasAboveSpace && hasLeftSpace && hasBelowSpace && hasRightSpace) {
            // 四周空间都足够时，根据线的方向决定
            if (lineStart.y < lineEnd.y) {
                // 起点在终点上方，文字显示在右上
                drawLabelAboveRight(labelPoint, canvas, line, textHeight, textWidth, countText, margin);
            } else {
                // 否则文字显示在右下
                drawLabelBelowRight(labelPoint, canvas, line, textHeight, textWidth, countText, margin);
            }
        } else if (!hasAboveSpace && !hasLeftSpace) {
            // 右下
            drawLabelRightLower(labelPoint, canvas, line, textHeight, textWidth, countText, margin);
        } else if (!hasAboveSpace && !hasRightSpace) {
            // 左下
            drawLabelLeftEdge(labelPoint, canvas, line, textHeight, textWidth, countText, margin);
        } else if (!hasBelowSpace && !hasRightSpace) {
            // 左上
            drawLabelAboveLeft(labelPoint, canvas, line, textHeight, textWidth, countText, margin);
        } else if (!hasLeftSpace && !hasBelowSpace) {
            // 右上
            drawLabelAboveCenter(labelPoint, canvas, line, textHeight, textWidth, countText, margin);
        } else {
            // 优先判断各个方向
            if (!hasAboveSpace) {
                drawLabelBelowRight(labelPoint, canvas, line, textHeight, textWidth, countText, margin);
            } else if (!hasLeftSpace) {
                drawLabelRightCentered(labelPoint, canvas, line, textHeight, textWidth, countText, margin);
            } else if (!hasBelowSpace) {
                drawLabelAboveRight(labelPoint, canvas, line, textHeight, textWidth, countText, margin);
            } else if (!hasRightSpace) {
                drawLabelBelowLeft(labelPoint, canvas, line, textHeight, textWidth, countText, margin);
            }
        }
    }

    /**
     * 在标签点上方右侧绘制标签
     */
    private void drawLabelAboveRight(PointF labelPoint, Canvas canvas, FlowLine line,
                                     float textHeight, float textWidth, String text, float margin) {
        // Box from two text heights to half a text height above the anchor, 2 * margin wider than
        // the text; baseline one text height above the anchor.
        RectF labelRect = new RectF(
                labelPoint.x,
                labelPoint.y - 2 * textHeight,
                labelPoint.x + textWidth + 2 * margin,
                labelPoint.y - textHeight / 2
        );
        labelBackground.setBounds(
                (int) labelRect.left,
                (int) labelRect.top,
                (int) labelRect.right,
                (int) labelRect.bottom
        );
        labelBackground.draw(canvas);
        canvas.drawText(text, labelPoint.x + margin, labelPoint.y - textHeight, textPaint);
        labelRects.put(line, labelRect);
    }

    /**
     * 在标签点右下方（留出边距）绘制标签
     */
    private void drawLabelRightCentered(PointF labelPoint, Canvas canvas, FlowLine line,
                                        float textHeight, float textWidth, String text, float margin) {
        // Shifted one margin right of the anchor and spanning from half a text height to two text
        // heights below it.
        RectF labelRect = new RectF(
                labelPoint.x + margin,
                labelPoint.y + textHeight / 2,
                labelPoint.x + textWidth + 3 * margin,
                labelPoint.y + 2 * textHeight
        );
        labelBackground.setBounds(
                (int) labelRect.left,
                (int) labelRect.top,
                (int) labelRect.right,
                (int) labelRect.bottom
        );
        labelBackground.draw(canvas);
        canvas.drawText(text, labelPoint.x + 2 * margin, labelPoint.y + textHeight + margin, textPaint);
        labelRects.put(line, labelRect);
    }

    /**
     * 在标签点下方右侧绘制标签
     */
    private void drawLabelBelowRight(PointF labelPoint, Canvas canvas, FlowLine line,
                                     float textHeight, float textWidth, String text, float margin) {
        // Mirror of drawLabelAboveRight below the anchor: box from half a text height to two text
        // heights below, baseline at text height plus margin.
        RectF labelRect = new RectF(
                labelPoint.x,
                labelPoint.y + textHeight / 2,
                labelPoint.x + textWidth + 2 * margin,
                labelPoint.y + 2 * textHeight
        );
        labelBackground.setBounds(
                (int) labelRect.left,
                (int) labelRect.top,
                (int) labelRect.right,
                (int) labelRect.bottom
        );
        labelBackground.draw(canvas);
        canvas.drawText(text, labelPoint.x + margin, labelPoint.y + textHeight + margin, textPaint);
        labelRects.put(line, labelRect);
    }

    /**
     * 在标签点上方左侧绘制标签
     */
    private void drawLabelAboveLeft(PointF labelPoint, Canvas canvas, FlowLine line,
                                    float textHeight, float textWidth, String text, float margin) {
        // Right edge on the anchor, box ending one margin above it.
        RectF labelRect = new RectF(
                labelPoint.x - textWidth - 2 * margin,
                labelPoint.y - textHeight - 2 * margin,
                labelPoint.x,
                labelPoint.y - margin
        );
        labelBackground.setBounds(
                (int) labelRect.left,
                (int) labelRect.top,
                (int) labelRect.right,
                (int) labelRect.bottom
        );
        labelBackground.draw(canvas);
        canvas.drawText(text, labelPoint.x - textWidth - margin, labelPoint.y - margin - textHeight / 2, textPaint);
        labelRects.put(line, labelRect);
    }

    /**
     * 在标签点下方左侧绘制标签
     */
    private void drawLabelBelowLeft(PointF labelPoint, Canvas canvas, FlowLine line,
                                    float textHeight, float textWidth, String text, float margin) {
        // Right edge one margin left of the anchor, box starting one margin below it.
        RectF labelRect = new RectF(
                labelPoint.x - textWidth - 3 * margin,
                labelPoint.y + margin,
                labelPoint.x - margin,
                labelPoint.y + 2 * textHeight
        );
        labelBackground.setBounds(
                (int) labelRect.left,
                (int) labelRect.top,
                (int) labelRect.right,
                (int) labelRect.bottom
        );
        labelBackground.draw(canvas);
        canvas.drawText(text, labelPoint.x - textWidth - 2 * margin, labelPoint.y + textHeight + margin, textPaint);
        labelRects.put(line, labelRect);
    }

    /**
     * 在标签点上方右侧（紧凑）绘制标签
     */
    private void drawLabelAboveCenter(PointF labelPoint, Canvas canvas, FlowLine line,
                                      float textHeight, float textWidth, String text, float margin) {
        // Box one text height plus two margins tall, ending one margin above the anchor, left edge
        // on the anchor.
        RectF labelRect = new RectF(
                labelPoint.x,
                labelPoint.y - textHeight - 2 * margin,
                labelPoint.x + textWidth + 2 * margin,
                labelPoint.y - margin
        );
        labelBackground.setBounds(
                (int) labelRect.left,
                (int) labelRect.top,
                (int) labelRect.right,
                (int) labelRect.bottom
        );
        labelBackground.draw(canvas);
        canvas.drawText(text, labelPoint.x + margin, labelPoint.y - textHeight / 2 - margin, textPaint);
        labelRects.put(line, labelRect);
    }

    /**
     * 在标签点左下方绘制标签
     */
    private void drawLabelLeftEdge(PointF labelPoint, Canvas canvas, FlowLine line,
                                   float textHeight, float textWidth, String text, float margin) {
        // Right edge on the anchor, box from one margin to text height plus two margins below.
        RectF labelRect = new RectF(
                labelPoint.x - textWidth - 2 * margin,
                labelPoint.y + margin,
                labelPoint.x,
                labelPoint.y + textHeight + 2 * margin
        );
        labelBackground.setBounds(
                (int) labelRect.left,
                (int) labelRect.top,
                (int) labelRect.right,
                (int) labelRect.bottom
        );
        labelBackground.draw(canvas);
        canvas.drawText(text, labelPoint.x - textWidth - margin, labelPoint.y + textHeight + margin, textPaint);
        labelRects.put(line, labelRect);
    }

    /**
     * 在标签点右下方绘制标签
     */
    private void drawLabelRightLower(PointF labelPoint, Canvas canvas, FlowLine line,
                                     float textHeight, float textWidth, String text, float margin) {
        // Left edge on the anchor, box from one margin to text height plus two margins below.
        RectF labelRect = new RectF(
                labelPoint.x,
                labelPoint.y + margin,
                labelPoint.x + textWidth + 2 * margin,
                labelPoint.y + textHeight + 2 * margin
        );
        labelBackground.setBounds(
                (int) labelRect.left,
                (int) labelRect.top,
                (int) labelRect.right,
                (int) labelRect.bottom
        );
        labelBackground.draw(canvas);
        canvas.drawText(text, labelPoint.x + margin, labelPoint.y + textHeight + margin, textPaint);
        labelRects.put(line, labelRect);
    }

    /**
     * 空间判断方法族
     */
    private boolean hasSpaceAbove(float pointY, float requiredHeight) {
        // Strict comparisons: a gap exactly equal to the requirement counts as no space.
        return pointY - getPaddingTop() > requiredHeight;
    }

    private boolean hasSpaceLeft(float pointX, float requiredWidth) {
        return pointX - getPaddingLeft() > requiredWidth;
    }

    private boolean hasSpaceBelow(float pointY, float requiredHeight) {
        return (getHeight() - getPaddingBottom() - pointY) > requiredHeight;
    }

    private boolean hasSpaceRight(float pointX, float requiredWidth) {
        return (getWidth() - getPaddingRight() - pointX) > requiredWidth;
    }

    // 在(x1,y1)处绘制指向该点的三角形箭头
    private void drawArrowHead(Canvas canvas, float x1, float y1, float x2, float y2,
                               Paint paint) {
        // Builds a filled triangle: tip at (x1,y1), base centered 30 px back toward (x2,y2),
        // half-width 20 px along the perpendicular (unitY, -unitX). Example: tip (100,200) from
        // (100,100) gives unit (0,1), base center (100,170), corners (120,170) and (80,170).
        float deltaX = x1 - x2;
        float deltaY = y1 - y2;
        float length = (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
        float unitX = deltaX / length;
        float unitY = deltaY / length;

        float arrowLength = 30;
        float arrowWidth = 20;
        float arrowX = x1 - unitX * arrowLength;
        float arrowY = y1 - unitY * arrowLength;

        Path arrowPath = new Path();
        arrowPath.moveTo(x1, y1);
        // 垂直向量
        float perpX = unitY * arrowWidth;
        float perpY = unitX * arrowWidth;
        // 左侧点
        arrowPath.lineTo(arrowX + perpX, arrowY - perpY);
        // 右侧点
        arrowPath.lineTo(arrowX - perpX, arrowY + perpY);
        arrowPath.close();
        // 绘制箭头
        canvas.drawPath(arrowPath, paint);
    }

    /*点到点的距离*/
    private float distance(PointF point1, PointF point2) {
        // Same result as PointF.length of the difference.
        return (float) Math.sqrt(Math.pow(point2.x - point1.x, 2) + Math.pow(point2.y - point1.y, 2));
    }


    /**
     * Holds the view weakly. Message 1 ends the flash of the line held in obj.
     */
    private class LineHandler extends Handler {

        private final WeakReference<CustomLineView> view;

        /**
         * Stores only a weak reference to the view; the view itself clears pending messages in
         * onDetachedFromWindow.
         */
        public LineHandler(CustomLineView view) {
            super();
            this.view = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            CustomLineView mView = view.get();
            if (msg.what == 1) {
                ((FlowLine) msg.obj).setFlashing(false);
                mView.invalidate();

            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops queued flash-clear messages so none run after the view leaves the window.
        handler.removeCallbacksAndMessages(null);
    }

    //绘制
    @Override
    protected void onDraw(Canvas canvas) {
        // Committed lines first, then the line being drawn on top. A new line shorter than 100 px
        // is not drawn, and ACTION_UP rejects it at that length too.
        super.onDraw(canvas);
        // 绘制所有已完成的计数行
        for (FlowLine line : lines) {
            drawFlowLine(canvas, line, isDragging);
        }
        // 绘制正在创建的新线条
        if (isDrawingNew && selectedLine != null) {
            // 长度不足100时不绘制
            if (selectedLine.getLength() < 100) {
                return;
            }
            drawFlowLine(canvas, selectedLine, isDragging);
        }

    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // getWidth and getHeight equal w and h here. Example: preview 1280×720 on a 1080×608 view
        // gives scaleX ≈ 1.185 and scaleY ≈ 1.184.
        viewWidth = getWidth();
        viewHeight = getHeight();
        //每个view像素对应的预览像素比例，view坐标乘以scale即为预览坐标
        scaleX = previewWidth / viewWidth;
        scaleY = previewHeight / viewHeight;
    }

    /*touch事件*/
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes the event even when editing is off, so touches do not reach views underneath.
        if (!canMove) {
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 重置线条的选中状态
                selectedLine = null;
                isDrawingNew = false;
                boolean lineclick = false;
                for (FlowLine line : lines) {
                    if (isNearLine(x, y, line)) {
                        selectedLine = line;
                        lineclick = true;
                    } else {
                        Log.e("TAG", "---no line---");
                    }
                    if (!lineclick) {
                        continue;
                    }
                    // 记录触摸点
                    touchPoint.set(x, y);
                    // 判断是否点击了起始点或结束点
                    if (isNearStart(line, x, y)) {
                        isDraggingStart = true;
                    } else if (isNearEnd(line, x, y)) {
                        isDraggingEnd = true;
                    } else {
                        // 线段中间区域触摸 - 整体移动模式
                        line.setSelected(true);
                        isDragging = true;
                        dragOffsetX = line.getStartX() - x;
                        dragOffsetY = line.getStartY() - y;
                        invalidate();
                    }
                    // Runs after every hit kind, so an endpoint grab also marks that line as the
                    // only selected one.
                    selectOnly(lines, line);
                    break;
                }
                if (selectedLine == null) {
                    selectOnly(lines, null); // 取消选中
                    invalidate();
                }
                // A full view still allows selecting and dragging existing lines, but a press on
                // empty space stops here without starting a new line.
                if (lines.size() >= maxLines) {
                    return true;
                }
                if (selectedLine == null) {
                    if (isTouchAllowed(x, y)) {
                        //初始化线
                        selectedLine = new FlowLine(clampXBounded(x), clampY(y), clampX(x), clampYBounded(y));
                        if (linesByColor.size() == 0 || linesByColor.containsKey("#8CFFFF")) {
                            selectedLine.setColor("#FFFF66");
                        } else if (linesByColor.containsKey("#FFFF66")) {
                            selectedLine.setColor("#8CFFFF");
                        }
                        isDrawingNew = true;
                    } else {
                        return true;
                    }

                }
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (isDragging && selectedLine != null) {
                    // Both ends move by the finger delta through adjustX/adjustY. If either end
                    // would leave isWithinBounds, the line stays put, and touchPoint still
                    // advances to the finger, so movement made while blocked is dropped rather
                    // than replayed.
                    float deltaX = event.getX() - touchPoint.x;
                    float deltaY = event.getY() - touchPoint.y;
                    float newStartX = adjustX(selectedLine.getStartX() + deltaX);
                    float newStartY = adjustY(selectedLine.getStartY() + deltaY);
                    float newEndX = adjustX(selectedLine.getEndX() + deltaX);
                    float newEndY = adjustY(selectedLine.getEndY() + deltaY);
                    if (isWithinBounds(newStartX, newStartY) && isWithinBounds(newEndX, newEndY)) {
                        selectedLine.setStart(newStartX, newStartY);
                        selectedLine.setEnd(newEndX, newEndY);
                        touchPoint.set(event.getX(), event.getY());
                    } else {
                        touchPoint.offset(deltaX, deltaY);
                    }
                    invalidate();
                } else if (isDraggingStart && selectedLine != null) {
                    // 拖动起始点
                    selectedLine.setStart(clampXBounded(x), clampY(y));
                    if (selectedLine.getLength() < 300) {
                        PointF endPoint = selectedLine.getEnd();
                        PointF startPoint = selectedLine.getStart();
                        float angle = (float) Math.atan2(endPoint.y - startPoint.y, endPoint.x - startPoint.x);
                        float newEndX = endPoint.x - (float) (300 * Math.cos(angle));
                        float newEndY = endPoint.y - (float) (300 * Math.sin(angle));
                        if (isWithinBounds(newEndX, newEndY)) {
                            selectedLine.setStart(newEndX, newEndY);
                        }
                    }
                    invalidate();
                } else if (isDraggingEnd && selectedLine != null) {
                    // 拖动结束点
                    selectedLine.setEnd(clampX(x), clampYBounded(y));
                    if (selectedLine.getLength() < 300) {
                        PointF endPoint = selectedLine.getEnd();
                        PointF startPoint = selectedLine.getStart();
                        float angle = (float) Math.atan2(endPoint.y - startPoint.y, endPoint.x - startPoint.x);
                        float newEndX = startPoint.x + (float) (300 * Math.cos(angle));
                        float newEndY = startPoint.y + (float) (300 * Math.sin(angle));
                        if (isWithinBounds(newEndX, newEndY)) {
                            selectedLine.setEnd(newEndX, newEndY);
                        }
                    }
                    invalidate();
                } else if (isDrawingNew && selectedLine != null) {
                    // 动态更新新线条的位置
                    selectedLine.setEnd(clampX(x), clampYBounded(y));
                    //延伸线长度
                    if (selectedLine.getLength() < 300) {
                        PointF endPoint = selectedLine.getEnd();
                        PointF startPoint = selectedLine.getStart();
                        float angle = (float) Math.atan2(endPoint.y - startPoint.y, endPoint.x - startPoint.x);
                        float newEndX = startPoint.x + (float) (300 * Math.cos(angle));
                        float newEndY = startPoint.y + (float) (300 * Math.sin(angle));
                        selectedLine.setEnd(newEndX, newEndY);
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isDrawingNew && selectedLine != null) {
                    // 新线条长度小于100或线条已满时不添加
                    if (selectedLine.getLength() < 100 || lines.size() == 2) {
                        if (lineActionListener != null) {
                            lineActionListener.onLineNotCreated();
                        }
                        return true;
                    }
                    //计算线条的索引
                    int index = getLineIndex();
                    Log.e("TAG", "--- line indexOf---" + index);
                    selectedLine.setIndex(index);
                    String defaultStr = getResources().getString(R.string.line_text);
                    selectedLine.setText(defaultStr + index);
                    // Registering the color here makes the next new line take the other color.
                    linesByColor.put(selectedLine.getColor(), selectedLine);
                    // 将新线条添加到线条列表中
                    lines.add(selectedLine);
                    selectOnly(lines, selectedLine);
                }
                // Ends the gesture: every mode flag is cleared, whatever the gesture was.
                isDragging = false;
                isDraggingStart = false;
                isDraggingEnd = false;
                isDrawingNew = false;
                // selectedLine is null only when a press hit no line and started none, which is
                // reported as deselected plus not created.
                if (selectedLine != null) {
                    if (lineActionListener != null) {
                        lineActionListener.onLineSelected(selectedLine.isSelected());
                    }
                } else {
                    if (lineActionListener != null) {
                        lineActionListener.onLineSelected(false);
                        lineActionListener.onLineNotCreated();
                    }
                }
                invalidate();
                // Called after every gesture, taps included, so the listener always ends up with
                // the current positions.
                notifyFlowChanged();
                break;
        }
        return true;
    }

    /**
     * Limits x to [left padding + edgeMargin + boundaryInset, width − right padding − edgeMargin −
     * boundaryInset]. Example: width 1080, no padding or insets gives [0, 1080], so x = −15
     * becomes 0.
     */
    private float clampX(float x) {
        if (x <= getPaddingLeft() + edgeMargin + boundaryInset) {
            return getPaddingLeft() + edgeMargin + boundaryInset;
        } else if (x >= getWidth() - getPaddingRight() - edgeMargin - boundaryInset) {
            return getWidth() - getPaddingRight() - edgeMargin - boundaryInset;
        } else {
            return x;
        }
    }

    /**
     * The vertical counterpart of clampX, using top and bottom padding.
     */
    private float clampY(float y) {
        if (y <= getPaddingTop() + edgeMargin + boundaryInset) {
            return getPaddingTop() + edgeMargin + boundaryInset;
        } else if (y >= getHeight() - getPaddingBottom() - edgeMargin - boundaryInset) {
            return getHeight() - getPaddingBottom() - edgeMargin - boundaryInset;
        } else {
            return y;
        }
    }

    // 带边界的X轴约束方法
    private float clampXBounded(float x) {
        // Same bounds and arithmetic as clampX.
        if (x <= getPaddingLeft() + edgeMargin + boundaryInset) {
            return getPaddingLeft() + edgeMargin + boundaryInset;
        } else if (x >= getWidth() - getPaddingRight() - edgeMargin - boundaryInset) {
            return getWidth() - getPaddingRight() - edgeMargin - boundaryInset;
        } else {
            return x;
        }
    }

    // 带边界的Y轴约束方法
    private float clampYBounded(float y) {
        // Same bounds and arithmetic as clampY.
        if (y <= getPaddingTop() + edgeMargin + boundaryInset) {
            return getPaddingTop() + edgeMargin + boundaryInset;
        } else if (y >= getHeight() - getPaddingBottom() - edgeMargin - boundaryInset) {
            return getHeight() - getPaddingBottom() - edgeMargin - boundaryInset;
        } else {
            return y;
        }
    }

    // 整体拖动时按boundaryInset修正X坐标
    private float adjustX(float x) {
        // With boundaryInset 0 this returns x unchanged. Otherwise, example inset 10, no padding,
        // width 1000: 500 becomes 490, 995 becomes 1005, and −20 stays −20.
        if (x + boundaryInset > getPaddingLeft()) {
            if (x + boundaryInset > getWidth() - getPaddingRight()) {
                return x + boundaryInset;
            }
            x -= boundaryInset;
        }
        return x;
    }

    // 整体拖动时按boundaryInset修正Y坐标
    private float adjustY(float y) {
        // The vertical counterpart of adjustX, using top and bottom padding and the view height.
        if (y + boundaryInset > getPaddingTop()) {
            if (y + boundaryInset > getHeight() - getPaddingBottom()) {
                return y + boundaryInset;
            }
            y -= boundaryInset;
        }
        return y;
    }
}
