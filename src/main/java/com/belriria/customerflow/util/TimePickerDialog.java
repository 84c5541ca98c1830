package com.belriria.customerflow.util;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.TextUtils;

import java.util.Calendar;

import listener.OnTimeSelectListener2;

/**
 * Picks a date and then a time of day with the platform pickers.
 */
public class TimePickerDialog {

    /**
     * @param time the pickers start at this "yyyy-MM-dd HH:mm:ss" time; at the current time when it
     *             is empty or does not parse
     */
    public static void showTimePicker(Context context, String time, OnTimeSelectListener2 listener) {
        final Calendar calendar = Calendar.getInstance();
        long millis = TextUtils.isEmpty(time) ? 0 : DateUtils.parseTime(time);
        if (millis > 0) {
            calendar.setTimeInMillis(millis);
        }
        new DatePickerDialog(context, (datePicker, year, month, dayOfMonth) -> {
            calendar.set(year, month, dayOfMonth);
            new android.app.TimePickerDialog(context, (timePicker, hourOfDay, minute) -> {
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                listener.onTimeSelect(calendar.getTime(), timePicker);
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
