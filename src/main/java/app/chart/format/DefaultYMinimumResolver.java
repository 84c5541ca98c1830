package app.chart.format;

import b2.h_2;

import e2.g_2;

import f2.f_2;

/**
 * 默认Y值最小插值器
 */
public class DefaultYMinimumResolver implements YMinimumProvider {

    @Override
    public float getMinimum(f_2 dataSet, g_2 chartView) {
        // Despite the x prefix, both values hold the chart's Y range.
        float xChartMax = chartView.getYChartMax();
        float xChartMin = chartView.getYChartMin();
        h_2 data = chartView.getLineData();
        float minimum = 0f;

        if (dataSet.A() > 0 && dataSet.g0() < 0) {
            minimum = 0f;
        } else {
            // max becomes 0 when n() is positive, and min becomes 0 when p() is negative; the sign
            // of g0() picks between them.
            float max = data.n() > 0f ? 0f : xChartMax;
            float min = data.p() < 0f ? 0f : xChartMin;

            minimum = dataSet.g0() >= 0 ? min : max;
        }

        return minimum;
    }
}
