/*
 * Two threads back event reporting. A single named worker thread runs submitted tasks one at a
 * time, and a Handler on a HandlerThread holds delayed tasks. postDelayed wraps a task in a
 * DelayedTask, which waits 60 seconds on the handler thread and then submits the task to the
 * worker, so delayed work also runs on the worker thread.
 */
package com.talmevex.adsdk.inner.event;

import android.os.Handler;
import android.os.HandlerThread;

import com.talmevex.adsdk.base.common.executor.NamedThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

public final class StatExecutor {
    /**
     * The pool has one thread, so reports and retries run one after another in submission order.
     */
    private static ExecutorService executor = Executors.newFixedThreadPool(1, new NamedThreadFactory("Metric-Worker"));

    public static Handler handler;

    static {
        HandlerThread ht = new HandlerThread("Ad-Stat-Handler");
        ht.start();
        handler = new Handler(ht.getLooper());
    }

    public static
    Future submit(final Runnable task) {
        return executor.submit(new Runnable() {
            @Override
            public final void run() {
                // Every Exception and Throwable is caught and discarded, so the returned Future
                // completes normally even when the task fails.
                try {
                    task.run();
                } catch (final Exception exception) {
                    exception.getLocalizedMessage();
                } catch (final Throwable throwable) {
                    throwable.getLocalizedMessage();
                }
            }
        });
    }

    public static
    CancellableTask postDelayed(Runnable task) {
        DelayedTask t = new DelayedTask(task);
        // The 60000 ms delay is fixed, and callers cannot choose it.
        handler.postDelayed(t, 60000L);
        return t;
    }

    /**
     * 延迟重试任务
     */
    public abstract static class CancellableTask implements Runnable {
        final AtomicBoolean cancelled;
        final Runnable task;

        public
        CancellableTask(Runnable task) {
            this.task = task;
            cancelled = new AtomicBoolean(false);
        }

        public abstract void onExecute();

        @Override
        public final void run() {
            // Once cancelled is set to true, run does nothing, so a posted task can be disabled
            // before its delay ends.
            if (cancelled.get()) {
                return;
            }

            onExecute();
        }
    }

    public final static class DelayedTask extends CancellableTask {

        private Future future;

        public DelayedTask(Runnable task) {
            super(task);

        }

        @Override
        public final void onExecute() {
            if (task != null) {
                future = StatExecutor.submit(task);
            }
        }
    }
}
