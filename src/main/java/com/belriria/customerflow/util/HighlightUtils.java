/*
 * Colors every case-insensitive occurrence of a search key in a text and returns the styled copy;
 * an empty key returns the text unstyled.
 */
package com.belriria.customerflow.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HighlightUtils {

    public static SpannableString highlightText(int color, String content, String searchKey) {
        SpannableString spannableString = new SpannableString(content);
        if (!TextUtils.isEmpty(searchKey)) {
            try {
                // Quoting makes regex characters in the key literal, so "a.b" matches only "a.b",
                // and (?i) ignores case.
                String regex = "(?i)" + Pattern.quote(searchKey);
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(spannableString);
                // Each non-overlapping match gets its own span, e.g. "ab" in "AbAB" colors 0 to 2
                // and 2 to 4.
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                    spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception ignored) {

            }
        }
        return spannableString;
    }
}
