/*
 * Runs blocking world reads on a small shared pool and polls them from the caller's thread. Each
 * poll turns read progress from a LongSupplier into activity on a SafTransferCounter, so a stalled
 * transfer times out. The pool has no core threads, at most two workers, a 30-second idle timeout
 * and a SynchronousQueue. A task therefore runs only if a worker is free or can be created, and
 * otherwise the rejection handler decides.
 */
package com.talderex.isometricviewer.engine;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.Callable;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.LongSupplier;

import app.dispatch6.Logger2;

public abstract class WorldReadExecutor {

    public static final ThreadPoolExecutor executor;

    static {
        SynchronousQueue<Runnable> queue = new SynchronousQueue<>();
        com.applovin.impl.communicator.a_2 handler = new com.applovin.impl.communicator.a_2(4);
        executor = new ThreadPoolExecutor(0, 2, 30L, TimeUnit.SECONDS, queue, (java.util.concurrent.RejectedExecutionHandler) handler);
    }

    /*
     * Runs the callable on the executor and waits for it, failing when no bytes were read for ten seconds.
     * On any failure the transfer is cancelled and the cleanup runnable is run.
     */
    public static Object runWithTimeout(Callable callable,
                                        Consumer consumer, SafTransferCounter safTransferCounter, LongSupplier longSupplier, Runnable runnable) {
        try {
            SafePreparation preparation;
            try {
                if (false) {
                    throw (IOException) null;
                }
                // The callable, progress consumer and executor are handed to SafePreparation. If
                // that throws IOException, the call logs world_read_busy and returns null instead
                // of throwing.
                preparation = new SafePreparation(callable, consumer, executor);
            } catch (IOException iOException) {
                Logger2.log("world_read_busy", iOException);
                return null;
            }
            // Baseline for progress. Only changes since the previous poll are recorded.
            long lastRead = longSupplier.getAsLong();
            try {
                while (true) {
                    boolean ready;
                    synchronized (preparation) {
                        ready = preparation.ready;
                    }
                    if (!ready) {
                        long read = longSupplier.getAsLong();
                        if (read != lastRead) {
                            // Negative deltas are clamped to 0, so a counter that moves back still
                            // resets the baseline but records no bytes. Going from 1000 to 1500
                            // records 500.
                            safTransferCounter.recordRead(Math.max(0L, read - lastRead), false);
                            lastRead = read;
                        }
                        if (safTransferCounter.isIdleFor(10000L)) {
                            throw new IOException("world_read_timeout");
                        }
                        try {
                            // This evaluates to a fixed 100 ms sleep, so the idle limit is checked
                            // about ten times a second.
                            Thread.sleep(Math.min(100L, Math.max(1L, 2500L)));
                            continue;
                        } catch (InterruptedException interruptedException) {
                            Thread.currentThread().interrupt();
                            throw new InterruptedIOException("world_read_cancelled");
                        }
                    }
                    // Even a finished task fails here if the transfer was cancelled in the
                    // meantime.
                    safTransferCounter.throwIfCancelled();
                    return preparation.take();
                }
            } catch (Throwable throwable) {
                // The counter is marked cancelled under its own lock before deliver and the
                // cleanup runnable run. The original throwable is then rethrown.
                synchronized (safTransferCounter) {
                    safTransferCounter.cancelled = true;
                }
                preparation.deliver();
                runnable.run();
                throw throwable;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked cast to T lets the compiler accept throwing any Throwable, including checked
     * ones, without wrapping. The declared return value is never produced, and callers write throw
     * sneakyThrow(...) only to satisfy flow analysis.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
