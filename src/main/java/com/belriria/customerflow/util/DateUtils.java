package com.belriria.customerflow.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date, time and duration text in the device time zone. A new SimpleDateFormat is made per call,
 * because it is not thread-safe.
 */
public class DateUtils {

    /**
     * Formats epoch milliseconds with the given SimpleDateFormat pattern.
     */
    public static String formatTime(long millis, String pattern) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        return formatter.format(new Date(millis));
    }

    /**
     * Hours and minutes only, e.g. "09:05".
     */
    public static String formatTime(long millis) {
        return formatTime(millis, "HH:mm");
    }

    /**
     * "yyyy-MM-dd", the form getWeek reads.
     */
    public static String formatDate(long millis) {
        return formatTime(millis, "yyyy-MM-dd");
    }

    /**
     * "yyyy-MM-dd HH:mm:ss", the form parseTime(String) reads.
     */
    public static String formatDateTime(long millis) {
        return formatTime(millis, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Elapsed time as "HH:mm:ss"; hours keep counting past 24, e.g. 90,061,000 ms gives "25:01:01".
     */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * Whole minutes, rounded down: 1,259,999 ms gives 20.
     */
    public static long toMinutes(long millis) {
        return millis / (60 * 1000);
    }

    /**
     * Milliseconds from now until the given time; negative once it has passed.
     */
    public static long timeUntil(long millis) {
        return millis - System.currentTimeMillis();
    }

    public static long getCurrentMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Midnight at the start of today.
     */
    public static long getTodayStartTime() {
        Calendar calendar = Calendar.getInstance();
        toStartOfDay(calendar);
        return calendar.getTimeInMillis();
    }

    /**
     * Moves the calendar back to midnight at the start of its day.
     */
    public static void toStartOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    public static boolean isSameDay(long first, long second) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(first);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Weekday name in the device language for a "yyyy-MM-dd" date; "" when the text does not
     * parse.
     */
    public static String getWeek(String date) {
        try {
            Date day = new SimpleDateFormat("yyyy-MM-dd").parse(date);
            return new SimpleDateFormat("EEEE").format(day);
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * Parses text in the given pattern to epoch milliseconds; 0 when it does not match.
     */
    public static long parseTime(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss", the form formatDateTime writes.
     */
    public static long parseTime(String text) {
        return parseTime(text, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Parses a calendar day written as "yyyyMMdd", e.g. "20240105"; null when it does not match.
     */
    public static Date parseDate(String day) {
        try {
            return new SimpleDateFormat("yyyyMMdd").parse(day);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Stamp "yyyy-MM-dd HH:mm" of the five-minute interval a detail row belongs to. Rows written
     * on the five-minute mark take that mark (10:05:01 gives 10:05); the closing row of a run
     * takes the next mark, so 10:07 gives 10:10 and the part interval gets a row of its own.
     */
    public static String getHappenStamp(boolean isEnd, long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        int minute = calendar.get(Calendar.MINUTE);
        boolean onMark = minute % 5 == 0 && calendar.get(Calendar.SECOND) == 0
                && calendar.get(Calendar.MILLISECOND) == 0;
        calendar.set(Calendar.MINUTE, minute - minute % 5);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (isEnd && !onMark) {
            calendar.add(Calendar.MINUTE, 5);
        }
        return formatTime(calendar.getTimeInMillis(), "yyyy-MM-dd HH:mm");
    }

    /**
     * getHappenStamp for the current time.
     */
    public static String getHappenStamp(boolean isEnd) {
        return getHappenStamp(isEnd, System.currentTimeMillis());
    }
}
