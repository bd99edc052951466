package com.talmevex.adsdk.base.common.task;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the in-tree ad SDK's task queue (the rest of the SDK is not served): tasks of every kind
 * run one after another on one worker thread, a delayed one once its delay (milliseconds) is over.
 */
public final class TaskExecutor {
    private static final ScheduledExecutorService WORKER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "adsdk-task");
        thread.setDaemon(true);
        return thread;
    });

    private TaskExecutor() {
    }

    public static void execute(Runnable task) {
        WORKER.execute(task);
    }

    public static void execute(int kind, Runnable task, long delayMillis) {
        WORKER.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
    }

    // the SDK's numbered queues (executor.TaskExecutor), which its engine and trackers use under this name too
    public static void execute(int kind, Runnable task) {
        com.talmevex.adsdk.base.common.executor.TaskExecutor.execute(kind, task);
    }

    public static void executeDelayed(int kind, Runnable task, long delayMillis) {
        com.talmevex.adsdk.base.common.executor.TaskExecutor.executeDelayed(kind, task, delayMillis);
    }

    public static void post(int kind, Runnable task) {
        com.talmevex.adsdk.base.common.executor.TaskExecutor.post(kind, task);
    }

    public static void post(int kind, Runnable task, long delayMillis) {
        com.talmevex.adsdk.base.common.executor.TaskExecutor.post(kind, task, delayMillis);
    }

    public static void cancel(Runnable task) {
        com.talmevex.adsdk.base.common.executor.TaskExecutor.cancel(task);
    }

    public static boolean isMainThread() {
        return com.talmevex.adsdk.base.common.executor.TaskExecutor.isMainThread();
    }
}
