package com.google.android.gms.internal.ads;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class u00 extends fe1 implements java.util.concurrent.Executor {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    /** Runs the task at once on the calling thread. */
    @Override
    public void execute(Runnable task) {
        task.run();
    }

    /** Runs the task at once: its result, or its failure, in a done future. */
    public com.google.common.util.concurrent.ListenableFuture d(Object task) {
        calls.add(task);
        try {
            return com.google.common.util.concurrent.Futures.immediateFuture(task instanceof java.util.concurrent.Callable ? ((java.util.concurrent.Callable) task).call() : null);
        } catch (Exception e) {
            return com.google.common.util.concurrent.Futures.immediateFailedFuture(e);
        }
    }
}
