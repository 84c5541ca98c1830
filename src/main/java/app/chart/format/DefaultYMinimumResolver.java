package app.chart.format;

import com.github.mikephil.charting.data.LineData;

import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * 默认Y值最小插值器
 */
public class DefaultYMinimumResolver implements YMinimumProvider {

    @Override
    public float getMinimum(ILineDataSet dataSet, LineDataProvider chartView) {
        // Despite the x prefix, both values hold the chart's Y range.
        float xChartMax = chartView.getYChartMax();
        float xChartMin = chartView.getYChartMin();
        LineData data = chartView.getLineData();
        float minimum = 0f;

        if (dataSet.getYMax() > 0 && dataSet.getYMin() < 0) {
            minimum = 0f;
        } else {
            // max becomes 0 when the data's Y maximum is positive, and min becomes 0 when its Y
            // minimum is negative; the sign of the data set's Y minimum picks between them.
            float max = data.getYMax() > 0f ? 0f : xChartMax;
            float min = data.getYMin() < 0f ? 0f : xChartMin;

            minimum = dataSet.getYMin() >= 0 ? min : max;
        }

        return minimum;
    }
}
