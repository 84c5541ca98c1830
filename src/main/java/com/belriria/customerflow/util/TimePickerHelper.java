package com.belriria.customerflow.util;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.NumberPicker;

import com.belriria.customerflow.R;
import com.belriria.customerflow.model.bean.TimeStatisticsBean;

import java.util.Calendar;
import java.util.Locale;

import listener.OnTimeSelectListener;

/**
 * The custom pickers of the counting setup: a duration in whole hours and a start time of day. At
 * most one picker is open; showing another closes the previous one, and dismiss closes it when the
 * screen goes away. The listener is called only when the choice is confirmed.
 */
public class TimePickerHelper {

    private static volatile TimePickerHelper instance;

    private AlertDialog dialog;

    private TimePickerHelper() {
    }

    public static TimePickerHelper getInstance() {
        if (instance == null) {
            synchronized (TimePickerHelper.class) {
                if (instance == null) {
                    instance = new TimePickerHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Offers 1 to 24 hours, starting at the bean's time (the picker clamps 10000, the untimed value,
     * to 24). The choice is answered as text, e.g. "5".
     */
    public void showDurationPicker(Context context, TimeStatisticsBean selectedBean, OnTimeSelectListener listener) {
        dismiss();
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(1);
        picker.setMaxValue(24);
        picker.setWrapSelectorWheel(false);
        picker.setValue(selectedBean.getTime());
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.custom_time)
                .setView(picker)
                .setPositiveButton(android.R.string.ok, (d, which) -> listener.onTimeSelect(String.valueOf(picker.getValue())))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.show();
    }

    /**
     * A 24-hour time picker starting at startTime when it reads "HH:mm", otherwise at the current
     * time. The choice is answered as "HH:mm", e.g. "09:30".
     */
    public void showStartTimePicker(Context context, String startTime, OnTimeSelectListener listener) {
        dismiss();
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        String[] parts = startTime == null ? new String[0] : startTime.split(":");
        if (parts.length == 2) {
            try {
                int pickedHour = Integer.parseInt(parts[0].trim());
                minute = Integer.parseInt(parts[1].trim());
                hour = pickedHour;
            } catch (NumberFormatException e) {
                LogUtils.logError("TimePickerHelper", "start time not HH:mm--->" + startTime);
            }
        }
        dialog = new TimePickerDialog(context, (view, hourOfDay, minuteOfHour) ->
                listener.onTimeSelect(String.format(Locale.US, "%02d:%02d", hourOfDay, minuteOfHour)),
                hour, minute, true);
        dialog.setTitle(R.string.start_time);
        dialog.show();
    }

    /**
     * The same 24-hour picker under the given title. It starts at time ("HH:mm") only when hasTime
     * is true, otherwise at the current time.
     */
    public void showTimePicker(Context context, String time, String title, boolean hasTime, OnTimeSelectListener listener) {
        showStartTimePicker(context, hasTime ? time : null, listener);
        dialog.setTitle(title);
    }

    public void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
