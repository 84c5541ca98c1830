/*
 * Formats axis values as grouped numbers with a fixed count of fraction digits, using one
 * DecimalFormat built once in the constructor; the axis argument is ignored.
 */
package app.chart.format;

import com.github.mikephil.charting.components.AxisBase;

import java.text.DecimalFormat;

/**
 * DecimalAxisFormatter 展示小数点位数
 */
public class DecimalAxisFormatter implements AxisValueFormatter
{

    protected DecimalFormat format;

    protected int digits = 0;

    /**
     * Constructor.
     *
     * @param digits number of decimal places
     */
    public DecimalAxisFormatter(int digits) {
        super();
        this.digits = digits;

        // A dot goes before the first zero only, so digits 2 gives the pattern ending ".00" and
        // 1234.5f prints 1,234.50; zero or negative digits give no fraction.
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < digits; i++) {
            if (i == 0) {
                b.append(".");
            }
            b.append("0");
        }
        format = new DecimalFormat("###,###,###,##0" + b.toString());
    }

    @Override
    public String format(float value, AxisBase axis) {
        return format.format(value);
    }

    /**
     * @return the number of digits this formatter uses
     */
    public int getDigits() {
        return digits;
    }
}
