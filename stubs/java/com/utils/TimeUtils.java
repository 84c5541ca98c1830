// Stand-in for the Wi-Fi camera maker's SDK: com.utils.TimeUtils.
package com.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class TimeUtils {

    private TimeUtils() {
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" (the SDK's time text). Null when time is null or not in that
     * form.
     */
    public static Calendar getNormalFormatCalender(String time) {
        if (time == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setLenient(false);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(time));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }
}
