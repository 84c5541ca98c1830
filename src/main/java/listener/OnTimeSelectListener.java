package listener;

/**
 * Receives the value picked in a time picker, as text: whole hours such as "5" from the duration
 * picker, "HH:mm" such as "09:30" from the start time picker.
 */
public interface OnTimeSelectListener {

    void onTimeSelect(String time);
}
