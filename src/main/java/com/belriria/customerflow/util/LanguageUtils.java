/*
 * Always reports "zh" as the language code, whatever the device locale.
 */
package com.belriria.customerflow.util;

public class LanguageUtils {

    public static String getLanguageCode() {
        return "zh";
    }
}
