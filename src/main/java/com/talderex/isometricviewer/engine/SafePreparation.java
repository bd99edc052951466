/*
 * Submits a task built from the callable and consumer to the given executor. A stored result then
 * goes to exactly one side: take() for the caller or deliver() for the consumer. The flags ready,
 * accepted and taken are read and written under this object's monitor, which keeps the two paths
 * from both claiming the result.
 */
package com.talderex.isometricviewer.engine;

import app.dispatch6.Logger2;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

public final class SafePreparation {
    /**
     * With zero core threads and a 30-second keep-alive, the single worker thread exits when idle.
     * The SynchronousQueue holds nothing, so a task submitted while the worker is busy goes
     * straight to the rejection handler.
     */
    public static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), (java.util.concurrent.RejectedExecutionHandler) new com.applovin.impl.communicator.a_2(2));
    public final Consumer consumer;
    public boolean ready;
    public boolean accepted;
    public boolean taken;
    public Object value;
    public Exception error;

    public SafePreparation(Callable callable, Consumer consumer, Executor executor) {
        this.consumer = consumer;
        try {
            // If the executor rejects the task, the exception is logged and rethrown, so the
            // constructor fails and no object is produced.
            executor.execute(new com.velvovik.adapters.ironsource.core.d_2(8, this, callable, consumer));
        } catch (RejectedExecutionException e) {
            Logger2.error("saf_preparation_busy", e);
            throw e;
        }
    }

    /**
     * Hands the value to the consumer at most once, and only if take() has not claimed it. The
     * value is cleared under the lock, and accept runs outside the lock. A null value, including
     * one not yet produced, still marks the result accepted without calling the consumer.
     */
    public final void deliver() {
        Object obj;
        synchronized (this) {
            if (this.taken || this.accepted) {
                return;
            }
            this.accepted = true;
            obj = this.value;
            this.value = null;
        }
        if (obj != null) {
            this.consumer.accept(obj);
        }
    }

    /**
     * Throws IllegalStateException unless the result is ready and neither path has claimed it. A
     * stored exception is rethrown as-is, even a checked one. taken is set first, so a second take
     * always fails.
     */
    public final synchronized Object take() {
        if (!this.ready || this.accepted || this.taken) {
            throw new IllegalStateException("Preparation not available");
        }
        this.taken = true;
        Exception exc = this.error;
        if (exc != null) {
            throw rethrow(exc);
        }
        Object obj = this.value;
        this.value = null;
        return obj;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
