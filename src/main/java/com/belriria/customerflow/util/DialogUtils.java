/*
 * Creates, shows and dismisses Android dialogs, guarding each show against a finishing activity
 * and each dismiss against null or hidden dialogs. The public show methods pick a placement and
 * cancel behaviour and pass it to createDialog, which shows the dialog first and then sizes,
 * places and fills its window with the caller's view. createMessageDialog builds a separate
 * top-aligned message dialog from a fixed layout and shows it right away.
 */
package com.belriria.customerflow.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belriria.customerflow.R;

public class DialogUtils {

    public enum DialogGravity {
        BOOTOM, CENTER
    }

    public static void dismissAlertDialog(AlertDialog alertDialog) {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    private static AlertDialog createDialog(Activity activity, View view, DialogGravity gravity, int animations, int layoutParamsWidth, boolean isCancelable, boolean isMatch) {
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        // Back press and outside touch are both governed by the one isCancelable flag.
        dialog.setCanceledOnTouchOutside(isCancelable);
        dialog.setCancelable(isCancelable);
        // When the activity is finishing the dialog is not shown, yet its window is still
        // configured and the unshown dialog is returned.
        if (!activity.isFinishing()) {
            dialog.show();
        }
        Window window = dialog.getWindow();
        if (gravity == DialogGravity.BOOTOM) {
            window.setGravity(Gravity.BOTTOM);
            if (isMatch) {
                window.setLayout(DensityUtils.getScreenWidth(activity), WindowManager.LayoutParams.WRAP_CONTENT);
            }
        } else if (gravity == DialogGravity.CENTER) {
            window.setGravity(Gravity.CENTER);
            if (isMatch) {
                window.setLayout(DensityUtils.getScreenWidth(activity), WindowManager.LayoutParams.WRAP_CONTENT);
            } else {
                int screenWidth = DensityUtils.getScreenWidth(activity);
                int screenHeight = DensityUtils.getScreenHeight(activity);
                // Portrait uses four fifths of the screen width, e.g. 1080 px gives 864; landscape
                // lets the content decide the size.
                if (screenWidth < screenHeight) {
                    window.setLayout(screenWidth * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }

        }
        // 0 or less leaves the window's default animations.
        if (animations > 0) {
            window.setWindowAnimations(animations);
        }
        // Transparent so only the caller's view draws a background.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // The caller's view replaces the whole window content, so the dialog shows only that view.
        window.setContentView(view);
        return dialog;
    }

    public static AlertDialog showBottomDialog(Activity activity, View view) {
        // Full-width bottom dialog with the dialog_anim_style animations, not cancelable by the
        // user.
        return createDialog(activity, view, DialogGravity.BOOTOM, R.style.dialog_anim_style, 0, false, true);
    }

    public static AlertDialog showCenterDialog(Activity activity, View view) {
        return createDialog(activity, view, DialogGravity.CENTER, 0, 0, false, false);
    }

    public static AlertDialog showCenterDialogWithCancel(Activity activity, View view, boolean isCancelable) {
        return createDialog(activity, view, DialogGravity.CENTER, 0, 0, isCancelable, false);
    }

    public static boolean isAlertDialogShowing(AlertDialog dialog) {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    /**
     * Does nothing for a null or already showing dialog or for a missing or finishing activity, so
     * repeated calls are harmless.
     */
    public static void showAlertDialog(Activity activity, AlertDialog dialog) {
        if (dialog != null && !dialog.isShowing()) {
            if (activity != null && !activity.isFinishing()) {
                dialog.show();
            }
        }
    }

    public static void showDialog(Activity activity, Dialog dialog) {
        if (dialog != null && !dialog.isShowing()) {
            if (activity != null && !activity.isFinishing()) {
                dialog.show();
            }
        }
    }

    public static Dialog createMessageDialog(Activity activity, String title, String content) {
        View contentView = View.inflate(activity, R.layout.dialog_update, null);
        // Not cancelable, so the caller must dismiss it, for example with dismissDialog.
        Dialog dialog = new Dialog(activity, R.style.dialog);
        dialog.setCancelable(false);
        ((TextView) contentView.findViewById(R.id.tv_title)).setText(title);
        ((TextView) contentView.findViewById(R.id.tv_content)).setText(content);
        Window dialogWindow = dialog.getWindow();
        View decorView = dialogWindow.getDecorView();
        // Zero decor padding with MATCH_PARENT width lets the content span the full screen width
        // at the top.
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.TOP;
        dialogWindow.setAttributes(lp);
        // A drawable with no bitmap, so only the inflated layout is visible.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        dialog.setContentView(contentView);
        showDialog(activity, dialog);
        return dialog;
    }
}
