package com.belriria.customerflow.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.belriria.customerflow.R;
import com.belriria.customerflow.model.bean.db.DBCustomerDetail;
import com.belriria.customerflow.widget.chart.DoubleLineChartIMarker;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills a record's customer trend chart from its detail rows.
 */
public class TrendChartUtils {

    /**
     * One entry list per detail list: entry i has x = i, y = the row's total amount and the row
     * itself as data, which the chart marker reads back.
     */
    public static List<List<Entry>> toEntryLists(List<List<DBCustomerDetail>> detailLists) {
        List<List<Entry>> entryLists = new ArrayList<>();
        for (List<DBCustomerDetail> details : detailLists) {
            List<Entry> entries = new ArrayList<>();
            for (int i = 0; i < details.size(); i++) {
                DBCustomerDetail detail = details.get(i);
                entries.add(new Entry(i, detail.getTotalAmount(), detail));
            }
            entryLists.add(entries);
        }
        return entryLists;
    }

    /**
     * Draws one line per entry list, the total first, with a marker listing every line's value at
     * the touched point. Draw type 1 (line counting) colours the total #B55AE2, other types
     * #4747FF; each further line takes the "color" of its rows' line property. The interval
     * (trendType) is already in the rows, so it changes nothing here. With no total rows the chart
     * shows its empty state instead.
     */
    public static void updateChart(Context context, LineChart chart, List<List<Entry>> entryLists,
                                   List<DBCustomerDetail> totalList, int trendType, int drawType) {
        if (CollectionUtils.isEmpty(totalList)) {
            ChartUtils.setupEmptyChart(chart, context);
            return;
        }
        List<ILineDataSet> dataSets = new ArrayList<>();
        for (int i = 0; i < entryLists.size(); i++) {
            List<Entry> entries = entryLists.get(i);
            LineDataSet dataSet = new LineDataSet(entries, "");
            String color;
            if (i == 0) {
                color = drawType == 1 ? "#B55AE2" : "#4747FF";
            } else if (entries.isEmpty()) {
                color = null;
            } else {
                DBCustomerDetail detail = (DBCustomerDetail) entries.get(0).getData();
                color = StringUtil.getParamValue(detail.getLineProperty(), "color");
            }
            if (!TextUtils.isEmpty(color)) {
                dataSet.setColor(Color.parseColor(color));
            }
            dataSets.add(dataSet);
        }
        DoubleLineChartIMarker marker = new DoubleLineChartIMarker(context, R.layout.view_chart_marker, entryLists, drawType);
        marker.setChartView(chart);
        chart.setMarker(marker);
        chart.setData(new LineData(dataSets));
    }
}
