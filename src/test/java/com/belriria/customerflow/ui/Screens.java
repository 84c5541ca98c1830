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

import androidx.recyclerview.widget.RecyclerView;

import com.belriria.customerflow.model.prefs.PreferenceHelperImpl;
import com.belriria.customerflow.util.ClickUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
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
        // Each test starts the app afresh: the preferences object and the last tap's time live for
        // the process, and each test's app gets its own store.
        ReflectionHelpers.setStaticField(PreferenceHelperImpl.class, "sPreferenceHelperImpl", null);
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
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

    /** Opens the screen the app started last, which must be of this class. */
    public <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(intent);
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
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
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

    /** The dialog shown last, while it shows. */
    public Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }
}
