package listener;

import android.view.View;

import java.util.Date;

/**
 * Receives the date and time picked in TimePickerDialog, together with the picker view that set it.
 */
public interface OnTimeSelectListener2 {

    void onTimeSelect(Date date, View v);
}
