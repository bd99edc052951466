package com.talderex.isometricviewer.Utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The one background thread of the libGDX viewer: chunk meshing, installs and world copies run
 * on it in order.
 */
public final class RenderTasks {
    private static ThreadPoolExecutor executor;
    private static volatile boolean suspended;

    private RenderTasks() {
    }

    /** After shutdown, the next task starts a new thread. */
    public static synchronized void submit(Runnable task) {
        if (executor == null || executor.isShutdown()) {
            executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
        }
        executor.execute(task);
    }

    /** True while tasks wait behind the running one. */
    public static synchronized boolean isBusy() {
        return executor != null && !executor.getQueue().isEmpty();
    }

    /** Lets the running task end and drops the waiting ones. */
    public static synchronized void shutdown() {
        if (executor != null) executor.shutdownNow();
    }

    public static synchronized boolean isStopped() {
        return executor == null || executor.isShutdown();
    }

    /** While the application is paused, no meshes are made or changed. */
    public static void setSuspended(boolean value) {
        suspended = value;
    }

    public static boolean isSuspended() {
        return suspended;
    }
}
