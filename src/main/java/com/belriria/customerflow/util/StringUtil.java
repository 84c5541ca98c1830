package com.belriria.customerflow.util;

import android.text.TextUtils;

public class StringUtil {

    /**
     * Keeps the first maxLength characters and marks the cut with "...": ("abcdef", 4) gives
     * "abcd...". Shorter text is returned as it is, and null gives "".
     */
    public static String truncate(String text, int maxLength) {
        if (text == null) {
            return "";
        }
        if (text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength) + "...";
    }

    /**
     * Reads one value from "key=value" pairs joined by "&": ("color=#FF0000", "color") gives
     * "#FF0000". Null when the text is empty or has no such key.
     */
    public static String getParamValue(String text, String key) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        for (String pair : text.split("&")) {
            int index = pair.indexOf('=');
            if (index > 0 && pair.substring(0, index).equals(key)) {
                return pair.substring(index + 1);
            }
        }
        return null;
    }
}
