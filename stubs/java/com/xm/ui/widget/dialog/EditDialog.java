// Stand-in for the Wi-Fi camera maker's UI library: EditDialog, a dialog with a title, one text
// field and cancel / OK buttons (the framework's own labels).
package com.xm.ui.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EditDialog {

    public interface OnEditContentListener {
        void onResult(String content);
    }

    /** byButton is what dismiss(boolean) was given; false when the dialog was cancelled. */
    public interface OnDismissListener {
        void onDismiss(DialogInterface dialog, boolean byButton);
    }

    private final AlertDialog dialog;
    private final TextView titleView;
    private final EditText input;
    private View.OnClickListener negativeListener;
    private View.OnClickListener positiveListener;
    private OnDismissListener dismissListener;
    private boolean dismissedByButton;

    private EditDialog(Context context) {
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, 0);
        titleView = new TextView(context);
        root.addView(titleView);
        input = new EditText(context);
        input.setSingleLine(true);
        root.addView(input);
        dialog = new AlertDialog.Builder(context)
                .setView(root)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                boolean byButton = dismissedByButton;
                dismissedByButton = false;
                if (dismissListener != null) {
                    dismissListener.onDismiss(d, byButton);
                }
            }
        });
    }

    public static EditDialog getInstance(Context context) {
        return new EditDialog(context);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setInputText(String text) {
        input.setText(text);
    }

    public String getInputText() {
        return input.getText().toString();
    }

    /** Runs instead of closing: the listener closes the dialog with dismiss(boolean). */
    public void setNegativeButton(View.OnClickListener listener) {
        negativeListener = listener;
    }

    /** Runs instead of closing: the listener closes the dialog with dismiss(boolean). */
    public void setPositiveButton(View.OnClickListener listener) {
        positiveListener = listener;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void show() {
        dialog.show();
        // The buttons exist once the dialog is shown; their listeners replace the closing default.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (negativeListener != null) {
                    negativeListener.onClick(v);
                } else {
                    dismiss(true);
                }
            }
        });
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positiveListener != null) {
                    positiveListener.onClick(v);
                } else {
                    dismiss(true);
                }
            }
        });
    }

    public void dismiss(boolean byButton) {
        dismissedByButton = byButton;
        dialog.dismiss();
    }
}
