package app.chart.format;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * 实体值格式化器
 */
public interface EntryValueFormatter {

    /**
     * 定制实体值格式化
     *
     * @param value     实体值
     * @param entry     实体对象
     * @param dataSetIndex  集合索引
     * @param viewPortHandler   图表处理
     * @return 格式化值结果
     */
    String format(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler);
}
