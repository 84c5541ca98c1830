/*
 * Formats numbers for display and for the camera's config strings.
 */
package com.belriria.customerflow.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class NumberFormatUtils {


    public static String formatThousands(int input) {
        // Negatives show as "0"; 1234567 gives "1,234,567" in a comma-grouping locale.
        if (input < 0) {
            input = 0;
        }
        DecimalFormat df = new DecimalFormat(",###");
        return df.format(input);
    }

    public static float roundToOneDecimal(float input) {
        // US symbols keep the dot that parseFloat needs; the default half-even rounding turns
        // 0.25f into ".2", read back as 0.2.
        DecimalFormat decimalFormat = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.US));
        return Float.parseFloat(decimalFormat.format(input));
    }

    /**
     * A device record mask word as the camera's config JSON writes it: 7 gives "0x00000007".
     */
    public static String buildMask(int mask) {
        // Negative masks print as two's complement: -1 gives "0xFFFFFFFF".
        return String.format("0x%08X", mask);
    }

}
