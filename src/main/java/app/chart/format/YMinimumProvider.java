package app.chart.format;

import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Y值最小值提供者
 */
public interface YMinimumProvider {
    /**
     * @param lineDataSet 线集合
     * @param chartView   图表控件
     * @return Y轴最小值
     */
    float getMinimum(ILineDataSet lineDataSet, LineDataProvider chartView);
}
