package app.chart.format;

import com.github.mikephil.charting.components.AxisBase;

/**
 * 轴值格式化
 */
public interface AxisValueFormatter {

    /**
     * 使格式化坐标轴值更具可定制化。
     *
     * @param value     浮点值到轴
     * @param axis      格式化轴。
     * @return 格式化值字符串
     */
    String format(float value, AxisBase axis);
}
