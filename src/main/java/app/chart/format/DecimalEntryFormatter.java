/*
 * Formats entry values with grouping and a fixed count of fraction digits; setDigits builds the
 * shared DecimalFormat, and the constructor calls it so format is set before any format call.
 */
package app.chart.format;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * DecimalEntryFormatter 展示小数点位数
 */
public class DecimalEntryFormatter implements EntryValueFormatter {
    protected DecimalFormat format;

    protected int digits;

    /**
     * Constructor.
     *
     * @param digits number of decimal places
     */
    public DecimalEntryFormatter(int digits) {
        super();
        setDigits(digits);
    }

    @Override
    public String format(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return format.format(value);
    }

    /**
     * @param digits 小数点个数
     */
    public void setDigits(int digits) {
        // Each call replaces the pattern, so later format calls use the new digit count; digits 1
        // ends the pattern in ".0", so 1500f prints 1,500.0, while 0 leaves no fraction.
        this.digits = digits;
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < digits; i++) {
            if (i == 0) {
                b.append(".");
            }
            b.append("0");
        }
        format = new DecimalFormat("###,###,###,##0" + b.toString());
    }
}
