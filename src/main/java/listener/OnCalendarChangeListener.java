package listener;

import com.haibin.calendarview.Calendar;

/**
 * Receives the choices made in CalendarDialogManager's month calendar: the day picked, and the
 * first day of the month paged to.
 */
public interface OnCalendarChangeListener {

    void onCalendarSelect(Calendar calendar);

    void onMonthChange(Calendar calendar);
}
