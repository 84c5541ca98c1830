package com.belriria.customerflow.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One process-wide instance: a Handler on the main Looper for UI work and a cached thread pool
 * for background work.
 */
public class ThreadUtils {

    private static volatile ThreadUtils instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private ThreadUtils() {
    }

    public static ThreadUtils getInstance() {
        if (instance == null) {
            synchronized (ThreadUtils.class) {
                if (instance == null) {
                    instance = new ThreadUtils();
                }
            }
        }
        return instance;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Runs the task on a pool thread.
     */
    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    /**
     * Queues the task on the main thread, even when called from it.
     */
    public void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * Runs the task on the main thread after the delay.
     */
    public void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * Drops every pending post of this task.
     */
    public void removeCallbacks(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }

    /**
     * Runs the task at once on the main thread, or queues it there when called from another
     * thread.
     */
    public void runOnUiThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
