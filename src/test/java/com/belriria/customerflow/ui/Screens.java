package com.belriria.customerflow.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belriria.customerflow.TestSession;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.function.BooleanSupplier;

/**
 * The screens of one test, run as the host runs them: a screen opens on top of the last one, the
 * screens the app starts are opened on request, and waiting runs the main thread's queue, its
 * clock going on, while the backend answers.
 */
public final class Screens {
    public final Application app = RuntimeEnvironment.getApplication();
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    public Screens() {
        // The device's shared storage: 4 GB with 2 GB free.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, 500_000, 500_000);
    }

    /** Opens the screen of this intent on top of the current one. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T open(Intent intent) {
        if (!stack.isEmpty()) {
            stack.peek().pause().stop();
        }
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            stack.push(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        idle();
        return (T) stack.peek().get();
    }

    public <T extends Activity> T open(Class<T> type) {
        return open(new Intent(app, type));
    }

    /** The intent of the screen the app started last, which must be of this class. */
    public Intent started(Class<? extends Activity> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the screen the app started last, which must be of this class. */
    public <T extends Activity> T next(Class<T> type) {
        return open(started(type));
    }

    /**
     * Closes the screen on top, which has finished, and hands its result to the screen under it,
     * which comes back to the front, as Android does.
     */
    public void finished() {
        ActivityController<? extends Activity> done = stack.pop();
        Activity finished = done.get();
        assertTrue(finished.getClass().getSimpleName() + " has not finished", finished.isFinishing());
        done.pause().stop().destroy();
        shadowOf(stack.peek().get()).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        stack.peek().restart().resume();
        idle();
    }

    /** Destroys every open screen, top first, as closing the app does. */
    public void closeAll() {
        while (!stack.isEmpty()) {
            stack.pop().pause().stop().destroy();
        }
        idle();
    }

    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread for up to 10 s, until the condition holds. */
    public void waitFor(String what, BooleanSupplier done) {
        TestSession.await(what, done);
    }

    /** Lets this much time pass, as a person reading the screen does. */
    public void pause(long ms) {
        long end = System.currentTimeMillis() + ms;
        waitFor("time to pass", () -> System.currentTimeMillis() >= end);
    }

    public void click(View view) {
        assertTrue("not clickable: " + view, view.isShown());
        view.performClick();
        idle();
    }

    public void type(View view, String text) {
        ((EditText) view).setText(text);
        idle();
    }

    /** The row at this position of a list, scrolled into view as a person scrolls to it. */
    public View row(RecyclerView list, int position) {
        idle();
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, row);
        return row.itemView;
    }

    /** The item of this id in the pop-up menu shown last. */
    public View menuItem(int id) {
        return shadowOf(app).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** The text a view shows. */
    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The dialog shown last, while it shows. */
    public Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }
}
