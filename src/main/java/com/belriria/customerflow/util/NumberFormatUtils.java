package com.belriria.customerflow.util;

import java.text.DecimalFormat;

public class NumberFormatUtils {


    /**
     * Negatives become 0; 1234567 gives "1,234,567", with the grouping separator following the
     * locale.
     */
    public static String formatThousands(int input) {
        if (input < 0) {
            input = 0;
        }
        DecimalFormat df = new DecimalFormat(",###");
        return df.format(input);
    }

    /**
     * Rounds to one decimal, e.g. 2.36 gives 2.4.
     */
    public static float roundToOneDecimal(float input) {
        DecimalFormat decimalFormat = new DecimalFormat("#.0");
        return Float.parseFloat(decimalFormat.format(input));
    }

}
