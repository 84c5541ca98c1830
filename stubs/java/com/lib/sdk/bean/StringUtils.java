// Stand-in for the Wi-Fi camera maker's SDK: its StringUtils.
package com.lib.sdk.bean;

public final class StringUtils {

    private StringUtils() {
    }

    /** True for null and for text that is empty or only whitespace. */
    public static boolean isStringNULL(String s) {
        return s == null || s.trim().isEmpty();
    }
}
