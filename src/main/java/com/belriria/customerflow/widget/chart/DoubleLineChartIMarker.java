/*
 * Draws a chart marker that lists, for one x index, the y value of each series in entries, along
 * with a shared time label. The constructor inflates one row per series into the rows container,
 * and refreshContent fills row i from series i at the highlighted entry's index, tinting that
 * row's icon and colour swatch. draw decides whether the box fits above the point or must go below
 * and clamps it horizontally to the chart's width. It then paints an arrow path and a rounded rect
 * with two fill paints, moves the origin to the box's top-left and renders the inflated view
 * there.
 */
package com.belriria.customerflow.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.belriria.customerflow.R;
import com.belriria.customerflow.model.bean.db.DBCustomerDetail;
import com.belriria.customerflow.util.ChartUtils;
import com.belriria.customerflow.util.CollectionUtils;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.util.StringUtil;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.MPPointF;

import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class DoubleLineChartIMarker extends MarkerView {

    private final float arrowInset;
    private final float cornerRadius;
    private final int markerOffset;
    private final int arrowWidth;
    private final int unsetColor = Integer.MIN_VALUE;

    /**
     * Half of this width is added to the gap between the point and the box in draw.
     */
    private int lineWidth = 2;

    private Context context;
    private List<List<Entry>> entries;
    private TextView timeText;
    private LinearLayout linesContainer;

    /**
     * Selects the first series' colour in refreshContent.
     */
    private int chartStyle;
    private boolean reDraw;

    public DoubleLineChartIMarker(Context context, @LayoutRes int layoutResource, List<List<Entry>> entries, int chartStyle) {
        super(context, layoutResource);

        // Sizes are given in dp and converted to pixels for the current display; for example, 5 dp
        // becomes 10 px at a density of 2.
        this.markerOffset = dpToPx(5);
        this.arrowWidth = dpToPx(10);
        this.arrowInset = dpToPx(2);
        this.cornerRadius = dpToPx(2);

        this.context = context;
        this.entries = entries;
        this.chartStyle = chartStyle;

        this.timeText = findViewById(R.id.tv_chart_time_info);
        this.linesContainer = findViewById(R.id.ll_lines_container);
        // Clears any rows from the layout so the container holds exactly one row per series,
        // matched by index in refreshContent.
        linesContainer.removeAllViews();
        if (!CollectionUtils.isEmpty(entries)) {
            for (int i = 0; i < entries.size(); i++) {
                View contentView = LayoutInflater.from(this.context).inflate(R.layout.view_chart_1_line_info, null);
                linesContainer.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        ViewGroup chartView = getChartView();
        // Without a chart view there are no bounds to clamp against, so the library's default
        // drawing is used.
        if (chartView == null) {
            super.draw(canvas, posX, posY);
            return;
        }

        // 创建两个画笔
        final Paint drawPaint = new Paint();
        drawPaint.setStyle(Paint.Style.FILL);
        drawPaint.setAntiAlias(true);
        drawPaint.setColor(unsetColor);

        // The second paint fills the arrow path and the first fills the rounded box; both start
        // with unsetColor.
        final Paint drawPaint1 = new Paint();
        drawPaint1.setStyle(Paint.Style.FILL);
        drawPaint1.setAntiAlias(true);
        drawPaint1.setColor(unsetColor);

        float markerWidth = getWidth();
        float markerHeight = getHeight();

        // The saved count lets restoreToCount undo every translation below, whichever branch runs.
        int saveId = canvas.save();
        // translate to the correct position and draw
        canvas.translate(posX, posY);

        Path path = new Path();

        // 上方空间不足且下方足够时，提示框画在点的下方
        if (posY < (markerHeight + markerOffset) + (lineWidth / 2.0f) && chartView.getHeight() - posY > (markerHeight + markerOffset) + (lineWidth / 2.0f)) {
            // Moves the origin down by the box height plus the gap, so the box's bottom edge at y
            // 0 lies that far under the point.
            canvas.translate(0, (markerHeight + markerOffset) + (lineWidth / 2.0f));
            // Near the right edge the box shifts left so its right side meets the chart edge. For
            // example, width 200, chart width 500 and posX 450 give a shift of 100 - 50 = 50 px.
            if (posX > chartView.getWidth() - markerWidth / 2.0f) {
                canvas.translate(-(markerWidth / 2.0f - (chartView.getWidth() - posX)), 0);
                path.moveTo(markerWidth / 2.0f - (chartView.getWidth() - posX) - arrowInset, -((markerHeight + markerOffset) + arrowInset));
                path.lineTo((float) arrowWidth / 2.0f, -(markerHeight - cornerRadius));
                path.lineTo(-(float) arrowWidth / 2.0f, -(markerHeight - cornerRadius));
                path.moveTo(markerWidth / 2.0f - (chartView.getWidth() - posX) - arrowInset, -((markerHeight + markerOffset) + arrowInset));

            } else if (posX > markerWidth / 2.0f) {
                // Centred case: the arrow tip sits straight above the box centre, at the point's
                // level.
                path.moveTo(0.f, -(markerHeight + markerOffset));
                path.lineTo((float) arrowWidth / 2.0f, -(markerHeight - cornerRadius));
                path.lineTo(-(float) arrowWidth / 2.0f, -(markerHeight - cornerRadius));
                path.lineTo(0.f, -(markerHeight + markerOffset));
            } else {
                // Near the left edge the box shifts right by half its width minus posX, so its
                // left side meets x 0.
                canvas.translate(markerWidth / 2.0f - posX, 0);
                path.moveTo(-(markerWidth / 2.0f - posX) - arrowInset, -((markerHeight + markerOffset) + arrowInset));
                path.lineTo((float) arrowWidth / 2.0f, -(markerHeight - cornerRadius));
                path.lineTo(-(float) arrowWidth / 2.0f, -(markerHeight - cornerRadius));
                path.moveTo(-(markerWidth / 2.0f - posX) - arrowInset, -((markerHeight + markerOffset) + arrowInset));
            }

            // The box spans half the marker width on each side of the origin and its full height
            // above it.
            RectF rect = new RectF(-markerWidth / 2.0f, -markerHeight, markerWidth / 2.0f, 0.f);

            canvas.drawPath(path, drawPaint1);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, drawPaint);
            // Moves to the box's top-left so that the draw(canvas) call below paints the inflated
            // layout inside the rect.
            canvas.translate(-markerWidth / 2.0f, -markerHeight);
        } else {
            // Above the point: the origin rises by box height plus gap, so the box's top edge is
            // at y 0 and its bottom edge sits that gap above the point.
            canvas.translate(0, -markerHeight - markerOffset - (lineWidth / 2.0f));
            // Uses the same horizontal clamping as the lower case, but checks the left edge first.
            if (posX < markerWidth / 2.0f) {
                canvas.translate(markerWidth / 2.0f - posX, 0);

                path.moveTo(-(markerWidth / 2.0f - posX) + arrowInset, (markerHeight + markerOffset) + arrowInset);
                path.lineTo((float) arrowWidth / 2.0f, markerHeight - cornerRadius);
                path.lineTo(-(float) arrowWidth / 2.0f, markerHeight - cornerRadius);
                path.moveTo(-(markerWidth / 2.0f - posX) + arrowInset, (markerHeight + markerOffset) + arrowInset);
            } else if (posX > chartView.getWidth() - markerWidth / 2.0f) {
                canvas.translate(-(markerWidth / 2.0f - (chartView.getWidth() - posX)), 0);

                path.moveTo(markerWidth / 2.0f - (chartView.getWidth() - posX) + arrowInset, (markerHeight + markerOffset) + arrowInset);
                path.lineTo((float) arrowWidth / 2.0f, markerHeight - cornerRadius);
                path.lineTo(-(float) arrowWidth / 2.0f, markerHeight - cornerRadius);
                path.moveTo(markerWidth / 2.0f - (chartView.getWidth() - posX) + arrowInset, (markerHeight + markerOffset) + arrowInset);
            } else {
                path.moveTo(0, markerHeight + markerOffset);
                path.lineTo((float) arrowWidth / 2.0f, markerHeight - cornerRadius);
                path.lineTo(-(float) arrowWidth / 2.0f, markerHeight - cornerRadius);
                path.moveTo(0, markerHeight + markerOffset);
            }

            RectF rect = new RectF(-markerWidth / 2.0f, 0, markerWidth / 2.0f, markerHeight);

            canvas.drawPath(path, drawPaint1);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, drawPaint);
            // The top is already at y 0 here, so only the horizontal move to the box's left side
            // is needed.
            canvas.translate(-markerWidth / 2.0f, 0);
        }
        // Renders this marker's laid-out child views at the translated origin.
        draw(canvas);
        canvas.restoreToCount(saveId);
    }

    // runs every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        LogUtils.logError("TAG", "自定义marker entry--->" + e);
        if (null != e) {
            // The entry's x is truncated to an int and used as a list index into every series, so
            // each series needs an entry at that position.
            int index = (int) e.getX();
            if (!CollectionUtils.isEmpty(entries)) {
                for (int i = 0; i < entries.size(); i++) {
                    Entry detailEntry = entries.get(i).get(index);
                    DBCustomerDetail customerDetail = (DBCustomerDetail) detailEntry.getData();
                    int yValue = (int) detailEntry.getY();
                    View itemLine = linesContainer.getChildAt(i);
                    // Each pass overwrites the time label, so the label shows the last series'
                    // stamp.
                    String time = customerDetail.getHappenStamp();
                    if (TextUtils.isEmpty(time)) {
                        timeText.setText("");
                    } else {
                        // A non-empty stamp is cut to its first 16 characters; a shorter stamp
                        // makes substring throw.
                        timeText.setText(time.substring(0, 16));
                    }
                    ImageView markerIcon = itemLine.findViewById(R.id.iv_marker_icon);
                    ImageView lineColor = itemLine.findViewById(R.id.v_line_color);
                    TextView title = itemLine.findViewById(R.id.tv_chart_count);
                    String color;
                    // Series 0 takes a fixed colour chosen by whether chartStyle is 1, while later
                    // series read a color parameter from the detail's line property string.
                    if (i == 0) {
                        if (chartStyle == 1) {
                            color = "#B55AE2";
                        } else {
                            color = "#4747FF";
                        }
                    } else {
                        color = StringUtil.getParamValue(customerDetail.getLineProperty(), "color");
                    }
                    title.setText(yValue + "");
                    Drawable drawable = markerIcon.getDrawable();
                    // An empty colour or an icon with no drawable hides both the icon and the
                    // swatch; otherwise both get the same colour, and Color.parseColor throws on a
                    // string it cannot parse.
                    if (TextUtils.isEmpty(color) || drawable == null) {
                        ChartUtils.setViewsVisibility(View.GONE, markerIcon, lineColor);
                    } else {
                        ChartUtils.setViewsVisibility(View.VISIBLE, markerIcon, lineColor);
                        drawable.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN);
                        markerIcon.setImageDrawable(drawable);
                        lineColor.setBackgroundColor(Color.parseColor(color));
                    }
                }
            }
        }
        // The superclass then measures and lays out the marker, so getWidth and getHeight in draw
        // reflect the text just set.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float xpos, float ypos) {
        return super.getOffsetForDrawingAtPoint(xpos, ypos);
    }

    /**
     * Shifts by the full width and height, which puts the marker's bottom-right corner at the
     * point wherever the library applies this offset, as in the default drawing used when no chart
     * view is attached.
     */
    @Override
    public MPPointF getOffset() {
        // 偏移量为负的宽度和高度
        return new MPPointF(-getWidth(), -getHeight());
    }

    public void setReDraw(boolean reDraw) {
        this.reDraw = reDraw;
    }
}
