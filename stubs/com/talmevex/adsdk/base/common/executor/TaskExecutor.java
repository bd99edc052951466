package com.talmevex.adsdk.base.common.executor;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the in-tree ad SDK's task queues (the rest of the SDK is not served): queue 2 is the main thread;
 * every other number is a worker thread of its own, made at its first task, that runs its tasks one after another.
 * A task posted or executed later waits its delay (milliseconds); remove and cancel take a waiting task off every
 * queue.
 */
public final class TaskExecutor {
    private static final Map<Integer, Handler> QUEUES = new HashMap<>();

    private TaskExecutor() {
    }

    private static synchronized Handler queue(int kind) {
        Handler handler = QUEUES.get(kind);
        if (handler == null) {
            Looper looper;
            if (kind == 2) {
                looper = Looper.getMainLooper();
            } else {
                HandlerThread thread = new HandlerThread("adsdk-queue-" + kind);
                thread.setDaemon(true);
                thread.start();
                looper = thread.getLooper();
            }
            handler = new Handler(looper);
            QUEUES.put(kind, handler);
        }
        return handler;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void execute(Runnable task) {
        queue(0).post(task);
    }

    public static void execute(int kind, Runnable task) {
        queue(kind).post(task);
    }

    public static void executeDelayed(int kind, Runnable task, long delayMillis) {
        queue(kind).postDelayed(task, delayMillis);
    }

    public static void post(int kind, Runnable task) {
        queue(kind).post(task);
    }

    public static void post(int kind, Runnable task, long delayMillis) {
        queue(kind).postDelayed(task, delayMillis);
    }

    public static void postDelayed(int kind, Runnable task, long delayMillis) {
        queue(kind).postDelayed(task, delayMillis);
    }

    public static synchronized void remove(Runnable task) {
        for (Handler handler : QUEUES.values()) {
            handler.removeCallbacks(task);
        }
    }

    public static void cancel(Runnable task) {
        remove(task);
    }
}
