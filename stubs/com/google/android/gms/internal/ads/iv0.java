package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): a pipeline stage's future, listened to. */
public class iv0 extends CompletableFuture<Object> implements ListenableFuture<Object> {
    @Override
    public void addListener(Runnable listener, Executor executor) {
        whenComplete((value, error) -> executor.execute(listener));
    }
}
