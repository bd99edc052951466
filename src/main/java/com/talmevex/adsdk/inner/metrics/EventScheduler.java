/*
 * Runs event work on one background worker thread and delays tasks through a separate looper
 * thread. execute submits directly to the worker. schedule posts a DelayedTask to the handler
 * thread, which after the delay submits the wrapped task to the same worker. Because the pool has
 * a single thread, submitted tasks run one after another in submission order.
 */
package com.talmevex.adsdk.inner.metrics;

import android.os.Handler;
import android.os.HandlerThread;

import com.talmevex.adsdk.base.common.executor.NamedThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

public final class EventScheduler {
    private static final ExecutorService executor;
    public static Handler handler;

    public static abstract class CancellableTask implements Runnable {
        final AtomicBoolean cancelled;
        final Runnable task;

        public abstract void onExecute();

        public CancellableTask(Runnable runnable) {
            this.task = runnable;
            this.cancelled = new AtomicBoolean(false);
        }

        @Override
        public final void run() {
            // A task whose cancelled flag is set before the delay ends does nothing when the
            // handler runs it.
            if (!this.cancelled.get()) {
                onExecute();
            }
        }
    }

    static {
        // Both threads are created and started once, when the class loads.
        ExecutorService pool = Executors.newFixedThreadPool(1, new NamedThreadFactory("Callback-Worker"));
        executor = pool;
        HandlerThread handlerThread = new HandlerThread("Ad-Event-Handler");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    public static Future<?> execute(final Runnable runnable) {
        return executor.submit(new Runnable() {
            @Override
            public final void run() {
                // Exceptions and errors from the task are caught and discarded, so a failed task
                // never reaches the caller.
                try {
                    runnable.run();
                } catch (Exception e) {
                    e.getLocalizedMessage();
                } catch (Throwable th) {
                    th.getLocalizedMessage();
                }
            }
        });
    }

    /* Runs the task on the worker thread after a one-minute delay. */
    public static CancellableTask schedule(Runnable runnable) {
        DelayedTask delayedTask = new DelayedTask(runnable);
        handler.postDelayed(delayedTask, 60000L);
        return delayedTask;
    }

    public static final class DelayedTask extends CancellableTask {
        private Future future;

        public DelayedTask(Runnable runnable) {
            super(runnable);
        }

        @Override
        public final void onExecute() {
            Runnable runnable = this.task;
            if (runnable != null) {
                // The handler thread only hands the task off. The actual work runs on the worker,
                // and its Future is kept on this task.
                this.future = EventScheduler.execute(runnable);
            }
        }
    }
}
