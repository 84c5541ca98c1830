package dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import listener.OnCalendarChangeListener;

/**
 * A month calendar in a dialog: the month of the selected day as a grid of days under the weekday
 * names, with arrows to the month before and after. Days with an entry in the marks (keys
 * "yyyyMMdd") are drawn bold and underlined, the selected day on a grey ground. At most one
 * calendar is open; showing another closes the previous one, and dismiss closes it when the screen
 * goes away.
 */
public class CalendarDialogManager {

    private static final int SELECTED_DAY_COLOR = 0x22000000;

    private static volatile CalendarDialogManager instance;

    private AlertDialog dialog;

    private CalendarDialogManager() {
    }

    public static CalendarDialogManager getInstance() {
        if (instance == null) {
            synchronized (CalendarDialogManager.class) {
                if (instance == null) {
                    instance = new CalendarDialogManager();
                }
            }
        }
        return instance;
    }

    /**
     * A tapped day goes to onCalendarSelect and the calendar stays open; the caller closes it. An
     * arrow gives the first day of the month paged to to onMonthChange, and the caller shows the
     * calendar again with that month's marks.
     *
     * @param cancelable whether Back and a tap outside close the calendar
     */
    public void show(Context context, Map<String, com.haibin.calendarview.Calendar> marks, Date selectedDate, boolean cancelable,
                     OnCalendarChangeListener listener) {
        dismiss();
        Calendar selected = Calendar.getInstance();
        selected.setTime(selectedDate);
        Calendar month = (Calendar) selected.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);
        int cellSize = (int) (40 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        ImageView previous = new ImageView(context);
        previous.setImageResource(android.R.drawable.ic_media_previous);
        previous.setOnClickListener(v -> listener.onMonthChange(firstDayOf(month, -1)));
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setText(new SimpleDateFormat("yyyy-MM", Locale.US).format(month.getTime()));
        ImageView next = new ImageView(context);
        next.setImageResource(android.R.drawable.ic_media_next);
        next.setOnClickListener(v -> listener.onMonthChange(firstDayOf(month, 1)));
        header.addView(previous, new LinearLayout.LayoutParams(cellSize, cellSize));
        header.addView(title, new LinearLayout.LayoutParams(cellSize * 5, cellSize));
        header.addView(next, new LinearLayout.LayoutParams(cellSize, cellSize));
        root.addView(header);

        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(7);
        String[] weekdays = DateFormatSymbols.getInstance().getShortWeekdays();
        int firstDayOfWeek = month.getFirstDayOfWeek();
        for (int i = 0; i < 7; i++) {
            // Calendar's weekdays run from SUNDAY (1) to SATURDAY (7).
            grid.addView(cell(context, weekdays[(firstDayOfWeek - 1 + i) % 7 + 1], cellSize));
        }
        int leadingBlanks = (month.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
        for (int i = 0; i < leadingBlanks; i++) {
            grid.addView(cell(context, "", cellSize));
        }
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= days; day++) {
            com.haibin.calendarview.Calendar calendar = calendarOf(month.get(Calendar.YEAR), month.get(Calendar.MONTH), day);
            TextView dayView = cell(context, String.valueOf(day), cellSize);
            if (marks != null && marks.containsKey(calendar.toString())) {
                dayView.setTypeface(Typeface.DEFAULT_BOLD);
                dayView.setPaintFlags(dayView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            }
            if (day == selected.get(Calendar.DAY_OF_MONTH)) {
                dayView.setBackgroundColor(SELECTED_DAY_COLOR);
            }
            dayView.setOnClickListener(v -> listener.onCalendarSelect(calendar));
            grid.addView(dayView);
        }
        root.addView(grid);

        dialog = new AlertDialog.Builder(context)
                .setView(root)
                .setCancelable(cancelable)
                .create();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    private static TextView cell(Context context, String text, int size) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.width = size;
        params.height = size;
        textView.setLayoutParams(params);
        return textView;
    }

    /**
     * The first day of the month that lies months after the given one (before it when negative).
     */
    private static com.haibin.calendarview.Calendar firstDayOf(Calendar month, int months) {
        Calendar target = (Calendar) month.clone();
        target.add(Calendar.MONTH, months);
        return calendarOf(target.get(Calendar.YEAR), target.get(Calendar.MONTH), 1);
    }

    /**
     * The calendar view's day; its months count from 1, java.util.Calendar's from 0.
     */
    private static com.haibin.calendarview.Calendar calendarOf(int year, int month, int day) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month + 1);
        calendar.setDay(day);
        return calendar;
    }
}
