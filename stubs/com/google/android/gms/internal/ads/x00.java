/*
 * Wraps a WorkManager SettableFuture and forwards every ListenableFuture call to it; zzd completes
 * it with an error, set with a value.
 */
package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.ListenableFuture;
import androidx.work.impl.utils.futures.SettableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** Stand-in (the ads SDK's settable future under a shrunk name no jar has), over WorkManager's settable future: zzd fails it with an error. */
public class x00 implements ListenableFuture<Object> {
    private final SettableFuture<Object> future = SettableFuture.create();

    public boolean zzd(Throwable error) { return future.setException(error); }

    public boolean set(Object value) { return future.set(value); }

    @Override public void addListener(Runnable listener, Executor executor) { future.addListener(listener, executor); }
    @Override public boolean cancel(boolean mayInterrupt) { return future.cancel(mayInterrupt); }
    @Override public boolean isCancelled() { return future.isCancelled(); }
    @Override public boolean isDone() { return future.isDone(); }
    @Override public Object get() throws InterruptedException, ExecutionException { return future.get(); }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return future.get(timeout, unit);
    }
}
