package com.talmevex.adsdk.base.common.thread;

/** Stand-in for the in-tree ad SDK's thread helper (the rest of the SDK is not served): the SDK's task queues under another name (executor.TaskExecutor). */
public final class TaskExecutor {
    private TaskExecutor() {
    }

    public static boolean isMainThread() {
        return com.talmevex.adsdk.base.common.executor.TaskExecutor.isMainThread();
    }

    public static void execute(Runnable task) {
        com.talmevex.adsdk.base.common.executor.TaskExecutor.execute(task);
    }

    public static void execute(int kind, Runnable task) {
        com.talmevex.adsdk.base.common.executor.TaskExecutor.execute(kind, task);
    }

    public static void post(int kind, Runnable task) {
        com.talmevex.adsdk.base.common.executor.TaskExecutor.post(kind, task);
    }

    public static void postDelayed(int kind, Runnable task, long delayMillis) {
        com.talmevex.adsdk.base.common.executor.TaskExecutor.postDelayed(kind, task, delayMillis);
    }

    public static void remove(Runnable task) {
        com.talmevex.adsdk.base.common.executor.TaskExecutor.remove(task);
    }
}
