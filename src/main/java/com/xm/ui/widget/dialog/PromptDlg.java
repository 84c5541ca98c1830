/*
 * Static helpers that build prompt dialogs. Most of them configure a MyAlertDialog with a title
 * and one to three buttons; other variants put a custom view in a plain Dialog or build an
 * EditDialog input prompt. Every MyAlertDialog builder except onShowMoreDlg first passes its title
 * to isRecentlyShown. That call records the title in the shared dialogTimestamps map and turns
 * away the same title within five seconds. Button clicks and dismiss listeners call removeShown so
 * the same text can be prompted again at once, and haveDlgShow reports whether any title is still
 * recorded. Each builder checks the context with ContextUtils and prints, rather than throws, any
 * exception.
 */
package com.xm.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.xm.uilibrary.R;

import java.util.HashMap;

import util.ContextUtils;

/**
 * 提示框
 * 
 */
public class PromptDlg extends BaseDlg {
    /**
     * Written from the checkbox state when the checkbox prompt's single button is clicked, just
     * before its callback runs. It is static, so all callers share it, and it keeps its last value
     * until the next such click.
     */
    public static boolean mNotAgainIsChecked = false;
    /**
     * Maps a prompt's title (a String or a Spanned) to the time in milliseconds when it was last
     * let through. An entry stays until removeShown drops it, whatever its age.
     */
    private static HashMap<Object, Long> dialogTimestamps = new HashMap<Object, Long>();

    /**
     * 移除同一类型弹窗的记录
     * 
     * @param key
     */
    private static void removeShown(final Object key) {
        if (null != dialogTimestamps) {
            // Locks on the map so a removal does not interleave with the check in isRecentlyShown
            // or with haveDlgShow. Removing a key that is absent changes nothing, so the repeated
            // calls from a button handler and then the dismiss listener are harmless.
            synchronized (dialogTimestamps) {
                if (dialogTimestamps.containsKey(key)) {
                    dialogTimestamps.remove(key);
                }
            }
        }
    }

    /**
     * 同一类型弹窗5秒内只能弹出一次
     * 
     * @param key
     * @return
     */
    private static boolean isRecentlyShown(final Object key) {
        if (null != dialogTimestamps) {
            synchronized (dialogTimestamps) {
                // A recorded key blocks only if its time is at most 5000 ms old. For example, a
                // key recorded at t=0 makes a call at t=3000 return true, while a call at t=6000
                // falls through and the entry is overwritten with the new time.
                if (dialogTimestamps.containsKey(key)) {
                    long preDlgTime = dialogTimestamps.get(key).longValue();
                    if (System.currentTimeMillis() - preDlgTime <= 5 * 1000) {
                        return true;
                    }
                }
            }
            // Reached for a new key or a stale one. Recording the current time here is what makes
            // the next call with the same key within five seconds return true.
            dialogTimestamps.put(key, System.currentTimeMillis());
        }
        return false;
    }

    /**
     * True while any title recorded by isRecentlyShown has not yet been removed, so an entry older
     * than five seconds still counts.
     */
    public static boolean haveDlgShow() {
        if (null != dialogTimestamps) {
            synchronized (dialogTimestamps) {
                return !dialogTimestamps.isEmpty();
            }
        }
        return false;
    }

    /**
     * Overrides BaseDlg's click callback with an empty body; the static builders attach their own
     * listeners to each button instead.
     */
    @Override
    public void onClick(View arg0) {

    }

    /**
     * 显示弹窗(单个可选择按钮)
     */
    public static final void onShow(final Context context, final String msg, final View.OnClickListener lsnOk,
            final boolean cancelable) {
        // A message that was accepted less than five seconds ago is dropped silently, and no
        // callback runs.
        if (isRecentlyShown(msg)) {
            return;
        }
        final Context contextToUse = context;
        try {
            if (!ContextUtils.isContextValid(contextToUse)) {
                return;
            }
            final MyAlertDialog dialog = new MyAlertDialog(contextToUse);
            dialog.setTitle(msg);
            // The OK label comes from resources. A click runs the caller's listener first, then
            // dismisses the dialog and clears the key so the same message can be prompted again
            // immediately.
            dialog.setPositiveButton(contextToUse.getString(R.string.ok),new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != lsnOk) {
                                lsnOk.onClick(v);
                            }
                            dialog.dismiss();
                            removeShown(msg);
                        }
                    });
            // Covers a dismissal that does not come from a button, such as a cancel when
            // cancelable is true; the key is cleared there too.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface arg0) {
                            removeShown(msg);
                        }
                    });
            // Dialog.setCancelable decides whether the back key can close the prompt.
            dialog.setCancelable(cancelable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Two-button prompt with caller-supplied labels that counts down for autoDismissMs. A duration
     * of zero or less makes it return without building anything.
     */
    public static final void onShowAndAutoDismiss(final Context context, final String msg, final String cancel,
            final String confirm, // 确认
            final long autoDismissMs, // 多久自动隐藏
            final View.OnClickListener lsnCancel, final View.OnClickListener lsnOk) {
        // 同一类型弹窗5秒内弹出一次
        if (isRecentlyShown(msg) || autoDismissMs <= 0) {
            return;
        }
        final Context contextToUse = context;
        try {
            if (!ContextUtils.isContextValid(contextToUse)) {
                return;
            }
            final MyAlertDialog dialog = new MyAlertDialog(contextToUse);
            dialog.setTitle(msg);
            dialog.setNegativeButton(cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != lsnCancel) {
                        lsnCancel.onClick(v);
                    }
                    dialog.dismiss();
                    removeShown(msg);
                }
            });
            dialog.setPositiveButton(confirm, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != lsnOk) {
                        lsnOk.onClick(v);
                    }
                    dialog.dismiss();
                    removeShown(msg);
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface arg0) {
                    removeShown(msg);
                }
            });
            // The back key cannot close this prompt; the buttons and the countdown handled by
            // MyAlertDialog are what end it.
            dialog.setCancelable(false);
            // This is the only call in this builder that uses autoDismissMs; the countdown itself
            // lives in MyAlertDialog.
            dialog.showCancelCountDown(autoDismissMs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示弹窗(单个可选择按钮)
     */
    public static final void onShow(final Context context, final String msg, final View.OnClickListener lsnOk) {
        // Same flow as the single-button variant above, except that this prompt is always
        // cancelable.
        if (isRecentlyShown(msg)) {
            return;
        }
        final Context contextToUse = context;
        try {
            if (!ContextUtils.isContextValid(contextToUse)) {
                return;
            }
            final MyAlertDialog dialog = new MyAlertDialog(contextToUse);
            dialog.setTitle(msg);
            dialog.setPositiveButton(contextToUse.getString(R.string.ok),new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != lsnOk) {
                                lsnOk.onClick(v);
                            }
                            dialog.dismiss();
                            removeShown(msg);
                        }
                    });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface arg0) {
                            removeShown(msg);
                        }
                    });
            dialog.setCancelable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 显示弹窗(可选择两个按钮)
     */
    public static final void onShow(final Context context, final String msg, final View.OnClickListener lsnOk,
            final View.OnClickListener lsnCancel) {
        // OK/Cancel prompt with both labels taken from resources. Each button runs its own
        // listener, then dismisses the dialog and clears the key.
        if (isRecentlyShown(msg)) {
            return;
        }
        final Context contextToUse = context;
        try {
            if (!ContextUtils.isContextValid(contextToUse)) {
                return;
            }
            final MyAlertDialog dialog = new MyAlertDialog(contextToUse);
            dialog.setTitle(msg);

            dialog.setPositiveButton(contextToUse.getString(R.string.ok),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != lsnOk) {
                                lsnOk.onClick(v);
                            }
                            dialog.dismiss();
                            removeShown(msg);
                        }
                    });
            // The Cancel label also comes from resources. The callback runs before the dismissal,
            // the same order as OK.
            dialog.setNegativeButton(contextToUse.getString(R.string.cancel),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != lsnCancel) {
                                lsnCancel.onClick(v);
                            }
                            dialog.dismiss();
                            removeShown(msg);
                        }
                    });
            // Clears the key whenever the dialog goes away, including a cancel by the back key,
            // since the prompt is cancelable.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface arg0) {
                    arg0.dismiss();
                    removeShown(msg);
                }
            });
            dialog.setCancelable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示弹窗(可选择两个按钮)
     * 
     * @param gravity
     *            标题的对齐方式
     */
    public static final void onShow(final Context context, final String msg, final View.OnClickListener lsnOk,
            final View.OnClickListener lsnCancel, int gravity) {
        // OK/Cancel prompt whose title alignment comes from gravity, which is applied last, after
        // the buttons and the cancelable flag.
        if (isRecentlyShown(msg)) {
            return;
        }
        final Context contextToUse = context;
        try {
            if (!ContextUtils.isContextValid(contextToUse)) {
                return;
            }
            final MyAlertDialog dialog = new MyAlertDialog(contextToUse);
            dialog.setTitle(msg);

            dialog.setPositiveButton(contextToUse.getString(R.string.ok),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != lsnOk) {
                                lsnOk.onClick(v);
                            }
                            dialog.dismiss();
                            removeShown(msg);
                        }
                    });
            dialog.setNegativeButton(contextToUse.getString(R.string.cancel),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != lsnCancel) {
                                lsnCancel.onClick(v);
                            }
                            dialog.dismiss();
                            removeShown(msg);
                        }
                    });

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface arg0) {
                }
            });
            dialog.setCancelable(true);
            // The gravity value goes straight to MyAlertDialog's title alignment, unchanged.
            dialog.setTitleGravity(gravity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Two-button prompt where the caller supplies both labels. Cancel is added before confirm, and
     * each click runs its listener, then dismisses and clears the key.
     */
    public static final void onShow(final Context context, final String msg, final String cancel,
            final String confirm, // 确认
            final View.OnClickListener lsnCancel, final View.OnClickListener lsnOk) {
        if (isRecentlyShown(msg)) {
            return;
        }
        final Context contextToUse = context;
        try {
            if (!ContextUtils.isContextValid(contextToUse)) {
                return;
            }
            final MyAlertDialog dialog = new MyAlertDialog(contextToUse);
            dialog.setTitle(msg);
            dialog.setNegativeButton(cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != lsnCancel) {
                        lsnCancel.onClick(v);
                    }
                    dialog.dismiss();
                    removeShown(msg);
                }
            });
            dialog.setPositiveButton(confirm, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != lsnOk) {
                        lsnOk.onClick(v);
                    }
                    dialog.dismiss();
                    removeShown(msg);
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface arg0) {
                    removeShown(msg);
                }
            });
            dialog.setCancelable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prompt with an optional "not again" checkbox. The positive button is hidden, so the only
     * action is the negative button labelled cancel, and its click triggers lsnOk.
     */
    public static final void onShow(@NonNull final Context context, final String msg, final String cancel,
            int btnTextColor, int checkBoxVisibility, String checkBoxText, final View.OnClickListener lsnOk) {
        if (isRecentlyShown(msg)) {
            return;
        }
        final Context contextToUse = context;
        try {
            if (!ContextUtils.isContextValid(contextToUse)) {
                return;
            }
            final MyAlertDialog dialog = new MyAlertDialog(contextToUse);
            dialog.setTitle(msg);
            // btnTextColor is a color resource id; it is resolved here and used for both button
            // text colors.
            dialog.setButtonTextColor(context.getResources().getColor(btnTextColor),
                    context.getResources().getColor(btnTextColor));
            dialog.HidePositiveButton();

            // checkBoxVisibility and checkBoxText go straight to MyAlertDialog's checkbox row.
            dialog.setNotAgainVisibility(checkBoxVisibility, checkBoxText);
            dialog.setNegativeButton(cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Captured before lsnOk runs, so the listener can read mNotAgainIsChecked and
                    // get the choice made for this click.
                    mNotAgainIsChecked = dialog.isNotAgainChecked();
                    if (null != lsnOk) {
                        lsnOk.onClick(v);
                    }
                    dialog.dismiss();
                    removeShown(msg);
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface arg0) {
                    removeShown(msg);
                }
            });
            dialog.setCancelable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Three-button prompt: OK, Cancel, and a centre button. Each runs its own listener, then
     * dismisses and clears the key.
     */
    public static final void onShow(final Context context, final String msg, final View.OnClickListener lsnOk,
            final View.OnClickListener lsnCancel, final View.OnClickListener lsnDel) {
        if (isRecentlyShown(msg)) {
            return;
        }
        final Context contextToUse = context;
        try {
            if (!ContextUtils.isContextValid(contextToUse)) {
                return;
            }
            final MyAlertDialog dialog = new MyAlertDialog(contextToUse);
            dialog.setTitle(msg);
            dialog.setPositiveButton(contextToUse.getString(R.string.ok),new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != lsnOk) {
                                lsnOk.onClick(v);
                            }
                            dialog.dismiss();
                            removeShown(msg);
                        }
                    });
            dialog.setNegativeButton(contextToUse.getString(R.string.cancel),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != lsnCancel) {
                                lsnCancel.onClick(v);
                            }
                            dialog.dismiss();
                            removeShown(msg);
                        }
                    });
            // The centre button is labelled from R.string.never_show, and its click triggers
            // lsnDel.
            dialog.setCenterButton(contextToUse.getString(R.string.never_show),
                    new View.OnClickListener() {
                        @Override
                            public void onClick(View v) {
                            if (null != lsnDel) {
                                lsnDel.onClick(v);
                            }
                            dialog.dismiss();
                            removeShown(msg);
                        }
                    });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface arg0) {
                    removeShown(msg);
                }
            });
            dialog.setCancelable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示自定义布局的弹窗
     *
     * @param context
     * @param view
     * @param lsnOutSideCancel
     * @param dismissListener
     *        关闭后的监听
     */
    public static Dialog onShow(Context context, final View view, boolean lsnOutSideCancel,
                                      final DialogInterface.OnDismissListener dismissListener) {
        // Passes a width and height of 0, which leaves the window at its default size.
        return onShow(context, view, 0, 0, lsnOutSideCancel, dismissListener);
    }

    /**
     * 显示自定义布局的弹窗
     *
     * @param context
     * @param view
     */
    public static Dialog onShow(Context context, final View view) {
        // Cancelable by default with no dismiss callback; the size stays at the window default.
        return onShow(context, view, 0, 0, true, null);
    }

    /**
     * 显示自定义布局的弹窗
     *
     * @param context
     * @param view
     * @param width
     * @param height
     * @param lsnOutSideCancel
     * @param dismissListener
     *        关闭后的监听
     */
    public static Dialog onShow(Context context, final View view, int width, int height,
            boolean lsnOutSideCancel, final DialogInterface.OnDismissListener dismissListener) {
        // Shows the view in a plain Dialog styled custom_dialog with a transparent window
        // background. Returns the dialog, or null if the context is invalid. No five-second
        // duplicate check applies here.
        Dialog dlg = null;
        try {
            if (!ContextUtils.isContextValid(context)) {
                return dlg;
            }
            dlg = new Dialog(context, R.style.custom_dialog);
            dlg.setContentView(view);
            Window win = dlg.getWindow();
            // A zero width or height leaves that dimension alone. For example, width 600 and
            // height 0 centres the window and sets only its width, to 600 pixels.
            if (0 != width || 0 != height) {
                WindowManager.LayoutParams attributes = win.getAttributes();
                attributes.gravity = Gravity.CENTER;
                if (0 != width) {
                    attributes.width = width;
                }
                if (0 != height) {
                    attributes.height = height;
                }
                win.setAttributes(attributes);
            }
            win.setBackgroundDrawableResource(android.R.color.transparent);
            // Unlike the MyAlertDialog builders, this path shows the dialog itself; the dismiss
            // listener and the cancelable flag are applied after showing.
            dlg.show();
            dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (dismissListener != null) {
                        dismissListener.onDismiss(dialogInterface);
                    }
                    // On dismiss, clears the view's parent container so the same view can later be
                    // given to another dialog; Android rejects adding a view that still has a
                    // parent.
                    ViewGroup viewgroup = (ViewGroup) view.getParent();
                    viewgroup.removeAllViews();
                }
            });
            // The flag is passed to setCancelable, which controls whether the back key closes the
            // dialog.
            dlg.setCancelable(lsnOutSideCancel);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception returns null, even if a dialog was already created and shown.
            return null;
        }
        return dlg;
    }

    /**
     * OK/Cancel prompt with no duplicate check and no key bookkeeping, so the same msg can be
     * opened repeatedly. It is not cancelable, and each button runs its listener, then dismisses.
     */
    public static final void onShowMoreDlg(Context context, final String msg,
            final View.OnClickListener lsnOk, final View.OnClickListener lsnCancel) {
        final Context contextToUse = context;
        try {
            if (!ContextUtils.isContextValid(contextToUse)) {
                return;
            }
            final MyAlertDialog dialog = new MyAlertDialog(contextToUse);
            dialog.setTitle(msg);

            dialog.setPositiveButton(contextToUse.getString(R.string.ok),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != lsnOk) {
                                lsnOk.onClick(v);
                            }
                            dialog.dismiss();
                        }
                    });
            dialog.setNegativeButton(contextToUse.getString(R.string.cancel),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != lsnCancel) {
                                lsnCancel.onClick(v);
                            }
                            dialog.dismiss();
                        }
                    });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface arg0) {
                }
            });
            dialog.setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final void onShowEditDialog(Context context, String title, String inputText,
            EditDialog.OnEditContentListener editListener) {
        // Passes null for the dismiss callback.
        onShowEditDialog(context, title, inputText, editListener, null);
    }

    /**
     * 显示输入框弹窗
     * 
     * @param context
     *            上下文
     * @param title
     *            弹窗Title
     * @param inputText
     *            输入框初始内容
     * @param editListener
     *            确认后的回调
     * @param dismissListener
     *            关闭后的回调
     */
    public static final void onShowEditDialog(Context context, String title, String inputText,
            final EditDialog.OnEditContentListener editListener, final EditDialog.OnDismissListener dismissListener) {
        // EditDialog provides the instance for this context; a null result means nothing is built
        // and no callback ever runs.
        final EditDialog dialog = EditDialog.getInstance(context);
        if (dialog == null) {
            return;
        }
        dialog.setTitle(title);
        dialog.setInputText(inputText);
        dialog.setNegativeButton(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel only dismisses; editListener is not called.
                dialog.dismiss(true);

            }
        });
        dialog.setPositiveButton(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The input text is read after dismiss(true), and editListener receives whatever
                // getInputText returns at that point.
                dialog.dismiss(true);
                String name = dialog.getInputText();
                if (editListener != null) {
                    editListener.onResult(name);
                }
            }
        });
        // Wraps the caller's listener so a null dismissListener is tolerated; the boolean from
        // EditDialog is passed through unchanged.
        dialog.setOnDismissListener(new EditDialog.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog, boolean b) {
                if (dismissListener != null) {
                    dismissListener.onDismiss(dialog, b);
                }
            }
        });
        dialog.setCancelable(true);
        // Dismissing and reading the input happen in the button handlers set above, so they must
        // be in place before this call.
        dialog.show();

    }

    /**
     * Variant of the caller-labelled two-button prompt with a Spanned title so styled text can be
     * used. The Spanned object itself is the duplicate-check key, and cancelable is left to the
     * caller.
     */
    public static final void onShow(final Context context, final Spanned title, final String cancel,
            final String confirm, // 确认
            final View.OnClickListener lsnCancel, final View.OnClickListener lsnOk, boolean cancelable) {
        if (isRecentlyShown(title)) {
            return;
        }
        final Context contextToUse = context;
        try {
            if (!ContextUtils.isContextValid(contextToUse)) {
                return;
            }
            final MyAlertDialog dialog = new MyAlertDialog(contextToUse);
            dialog.setTitle(title);
            dialog.setNegativeButton(cancel, new View.OnClickListener() {
                @Override
                        public void onClick(View v) {
                    if (null != lsnCancel) {
                        lsnCancel.onClick(v);
                    }
                    dialog.dismiss();
                    removeShown(title);
                }
            });
            dialog.setPositiveButton(confirm, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != lsnOk) {
                        lsnOk.onClick(v);
                    }
                    dialog.dismiss();
                    removeShown(title);
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface arg0) {
                    removeShown(title);
                }
            });
            dialog.setCancelable(cancelable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
