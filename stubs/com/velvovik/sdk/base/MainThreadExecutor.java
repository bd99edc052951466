package com.velvovik.sdk.base;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the in-tree SDK's thread helper (its file is missing; the SDK is not rebuilt): tasks posted to the
 * main thread, scheduled after a delay, or (events) sent from a background thread.
 */
public final class MainThreadExecutor {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Scheduler scheduler = new Scheduler();
    private static final ExecutorService events = Executors.newSingleThreadExecutor();

    private MainThreadExecutor() {
    }

    public static void post(Runnable task) {
        handler.post(task);
    }

    /** Sends an event task off the main thread. */
    public static void dispatch(Runnable event) {
        events.execute(event);
    }

    /** Runs tasks on the main thread after a delay in milliseconds. */
    public static final class Scheduler {
        public void schedule(long delayMs, Runnable task) {
            handler.postDelayed(task, delayMs);
        }
    }
}
