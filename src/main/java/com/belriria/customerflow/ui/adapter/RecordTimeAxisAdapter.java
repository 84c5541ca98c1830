package com.belriria.customerflow.ui.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

/**
 * Cells of the horizontal recording time axis. showCount cells fill the screen width and each
 * covers timeUnit minutes. A cell's map holds KEY_TIME, the label drawn at its start (a String),
 * and KEY_RECORD, one flag per minute of the cell that is true where the camera has a recording
 * (a boolean[]; missing means none).
 */
public class RecordTimeAxisAdapter extends RecyclerView.Adapter<RecordTimeAxisAdapter.AxisHolder> {

    public static final String KEY_TIME = "time";
    public static final String KEY_RECORD = "record";

    private final Context context;
    private final List<Map<String, Object>> timeList;
    private final int cellWidth;
    private final int timeUnit;

    public RecordTimeAxisAdapter(Context context, List<Map<String, Object>> timeList, int screenWidth, int showCount, int timeUnit) {
        this.context = context;
        this.timeList = timeList;
        this.cellWidth = screenWidth / showCount;
        this.timeUnit = timeUnit;
    }

    @NonNull
    @Override
    public AxisHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AxisCellView cellView = new AxisCellView(context);
        cellView.setLayoutParams(new RecyclerView.LayoutParams(cellWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        return new AxisHolder(cellView);
    }

    @Override
    public void onBindViewHolder(@NonNull AxisHolder holder, int position) {
        Map<String, Object> cell = timeList.get(position);
        holder.cellView.bind((String) cell.get(KEY_TIME), (boolean[]) cell.get(KEY_RECORD), timeUnit);
    }

    @Override
    public int getItemCount() {
        return timeList == null ? 0 : timeList.size();
    }

    static class AxisHolder extends RecyclerView.ViewHolder {
        final AxisCellView cellView;

        AxisHolder(AxisCellView cellView) {
            super(cellView);
            this.cellView = cellView;
        }
    }

    /**
     * One cell: a tick and the time label at its left edge, and a bar along the bottom that is
     * coloured over the minutes with a recording.
     */
    static class AxisCellView extends View {
        private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint recordPaint = new Paint();
        private final float barHeight;
        private String time;
        private boolean[] record;
        private int minutes;

        AxisCellView(Context context) {
            super(context);
            float density = context.getResources().getDisplayMetrics().density;
            tickPaint.setColor(Color.GRAY);
            tickPaint.setStrokeWidth(density);
            textPaint.setColor(Color.DKGRAY);
            textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, context.getResources().getDisplayMetrics()));
            recordPaint.setColor(0xFF3F8CFF);
            barHeight = 8 * density;
        }

        void bind(String time, boolean[] record, int minutes) {
            this.time = time;
            this.record = record;
            this.minutes = minutes;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int height = getHeight();
            canvas.drawLine(0, 0, 0, height, tickPaint);
            if (time != null) {
                canvas.drawText(time, 4 * tickPaint.getStrokeWidth(), -textPaint.ascent(), textPaint);
            }
            if (record == null || minutes <= 0) return;
            float minuteWidth = (float) getWidth() / minutes;
            for (int i = 0; i < record.length && i < minutes; i++) {
                if (record[i]) {
                    canvas.drawRect(i * minuteWidth, height - barHeight, (i + 1) * minuteWidth, height, recordPaint);
                }
            }
        }
    }
}
