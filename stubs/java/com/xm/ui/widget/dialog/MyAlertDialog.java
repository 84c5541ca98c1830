// Stand-in for the Wi-Fi camera maker's UI library: MyAlertDialog, its message dialog with up to three
// buttons and a "do not show again" box. It shows itself when made (the app's PromptDlg never calls
// show()); the setters fill it in while it is up. Button labels are the caller's text.
package com.xm.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MyAlertDialog {

    private final Dialog dialog;
    private final TextView titleView;
    private final CheckBox notAgainBox;
    private final Button negativeButton;
    private final Button centerButton;
    private final Button positiveButton;
    private CountDownTimer countDown;

    public MyAlertDialog(Context context) {
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        notAgainBox = new CheckBox(context);
        notAgainBox.setVisibility(View.GONE);
        root.addView(notAgainBox);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        negativeButton = addButton(buttons, context);
        centerButton = addButton(buttons, context);
        positiveButton = addButton(buttons, context);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(context);
        dialog.setContentView(root);
        dialog.show();
    }

    private static Button addButton(LinearLayout buttons, Context context) {
        Button button = new Button(context);
        button.setVisibility(View.GONE);
        buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    /** Takes plain text or a Spanned. */
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /** A Gravity value. */
    public void setTitleGravity(int gravity) {
        titleView.setGravity(gravity);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        setButton(positiveButton, text, listener);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        setButton(negativeButton, text, listener);
    }

    public void setCenterButton(String text, View.OnClickListener listener) {
        setButton(centerButton, text, listener);
    }

    private static void setButton(Button button, String text, View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(listener);
        button.setVisibility(View.VISIBLE);
    }

    public void HidePositiveButton() {
        positiveButton.setVisibility(View.GONE);
    }

    /** Colours (ARGB) of the negative and the positive button text. */
    public void setButtonTextColor(int negativeColor, int positiveColor) {
        negativeButton.setTextColor(negativeColor);
        centerButton.setTextColor(negativeColor);
        positiveButton.setTextColor(positiveColor);
    }

    /** Shows or hides (a View visibility) the "do not show again" box with its text. */
    public void setNotAgainVisibility(int visibility, String text) {
        notAgainBox.setVisibility(visibility);
        notAgainBox.setText(text);
    }

    public boolean isNotAgainChecked() {
        return notAgainBox.isChecked();
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    /**
     * Counts down on the negative button ("text (seconds)") and closes the dialog when the time is
     * up.
     */
    public void showCancelCountDown(long millis) {
        final CharSequence text = negativeButton.getText();
        if (countDown != null) {
            countDown.cancel();
        }
        countDown = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                negativeButton.setText(text + " (" + ((millisUntilFinished + 999) / 1000) + ")");
            }

            @Override
            public void onFinish() {
                dismiss();
            }
        }.start();
    }

    public void dismiss() {
        if (countDown != null) {
            countDown.cancel();
            countDown = null;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
