/*
 * Runs the task on a new thread named "world-read" and polls for its result once a second. Between
 * polls it checks the transfer counter. Once the counter has been idle for the option's time, it
 * runs cancel, interrupts the thread and throws the callback's exception. A task that keeps
 * transferring has no time limit.
 */
package com.talderex.isometricviewer.engine;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** Runs a world read on a worker thread and stops it when its transfer stalls for the option's idle time. */
public final class TaskRunner {
    private TaskRunner() {
    }

    public static Object run(Callable<?> task, RunnerOption option, SafTransferCounter progress,
                             RunnerCallback onStall, Runnable cancel) throws Exception {
        FutureTask<?> future = new FutureTask<>(task);
        new Thread(future, "world-read").start();
        while (true) {
            try {
                return future.get(1, TimeUnit.SECONDS);
            } catch (ExecutionException e) {
                // A failing task's own exception is rethrown unwrapped. An Error cause stays
                // wrapped in the ExecutionException.
                if (e.getCause() instanceof Exception) throw (Exception) e.getCause();
                throw e;
            } catch (TimeoutException e) {
                if (progress.isIdleFor(option.idleMillis())) {
                    cancel.run();
                    // Passing true interrupts the worker thread if it is still running.
                    future.cancel(true);
                    throw onStall.stalled();
                }
            }
        }
    }
}
