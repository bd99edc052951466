package com.google.android.gms.internal.ads;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/** Stand-in for the ads SDK's task of a combined future (a shrunk name no jar has): runs the callable on the executor. */
public class pd1 implements Runnable {
    private final qd1 future;
    private final Callable callable;
    private final Executor executor;

    public pd1(qd1 future, Callable callable, Executor executor) {
        this.future = future;
        this.callable = callable;
        this.executor = executor;
    }

    @Override
    public void run() {
        executor.execute(() -> {
            try {
                future.complete(callable.call());
            } catch (Throwable e) {
                future.completeExceptionally(e);
            }
        });
    }
}
