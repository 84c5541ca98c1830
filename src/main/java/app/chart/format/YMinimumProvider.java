package app.chart.format;

import e2.g_2;

import f2.f_2;

/**
 * Y值最小值提供者
 */
public interface YMinimumProvider {
    /**
     * @param lineDataSet 线集合
     * @param chartView   图表控件
     * @return Y轴最小值
     */
    float getMinimum(f_2 lineDataSet, g_2 chartView);
}
