package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's executor type under a shrunk name no jar has, not rebuilt): runs a task at once on the calling thread;
 * d runs one and gives a done future of its result or its failure. */
public class u00 extends fe1 implements java.util.concurrent.Executor {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    @Override
    public void execute(Runnable task) {
        task.run();
    }

    public com.google.common.util.concurrent.ListenableFuture d(Object task) {
        calls.add(task);
        try {
            return com.google.common.util.concurrent.Futures.immediateFuture(task instanceof java.util.concurrent.Callable ? ((java.util.concurrent.Callable) task).call() : null);
        } catch (Exception e) {
            return com.google.common.util.concurrent.Futures.immediateFailedFuture(e);
        }
    }
}
