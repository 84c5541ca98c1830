/*
 * Helpers for a chart's empty state and for changing the visibility of several views at once; the
 * view animations reuse the visibility helper.
 */
package com.belriria.customerflow.util;

import android.content.Context;
import android.view.View;

import com.belriria.customerflow.R;
import com.github.mikephil.charting.charts.LineChart;

import java.text.DecimalFormat;

public class ChartUtils {

    private static DecimalFormat df = new DecimalFormat("#.0");

    public static void setupEmptyChart(LineChart chart, Context context) {
        // Clearing drops the chart's data, so the no-data text set below is what gets drawn.
        chart.clear();
        chart.setNoDataText(context.getString(R.string.empty_tips));
        chart.setNoDataTextColor(context.getColor(R.color.text_main_title));
    }

    public static void setViewsVisibility(int visibility, View... views) {
        // A null or empty varargs array does nothing; null entries inside it are skipped one by
        // one.
        if (views == null || views.length == 0) {
            return;
        }
        for (View view : views) {
            if (view == null) {
                continue;
            }
            if (view.getVisibility() != visibility) {
                view.setVisibility(visibility);
            }
        }
    }
}
