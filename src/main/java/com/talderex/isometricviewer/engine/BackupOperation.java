/*
 * Tracks one world backup so other threads can wait for its outcome. finish records the result
 * once, releases every thread blocked in await through the latch, and drops the operation from
 * SyncTaskRegistry.tasks under SyncTaskRegistry.LOCK. await then rethrows a recorded Exception or
 * Error.
 */
package com.talderex.isometricviewer.engine;

import app.dispatch6.Logger2;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BackupOperation {
    public final String name;
    public final BackupOperation parent;
    public final CountDownLatch doneLatch = new CountDownLatch(1);
    public final AtomicBoolean completed = new AtomicBoolean(false);
    public volatile Throwable failure;

    public BackupOperation(String name, BackupOperation parent) {
        this.name = name;
        this.parent = parent;
    }

    public final void await() throws Exception {
        this.doneLatch.await();
        Throwable failure = this.failure;
        if (failure == null) {
            return;
        }
        if (failure instanceof Exception) {
            throw (Exception) failure;
        }
        if (failure instanceof Error) {
            throw (Error) failure;
        }
        // A failure that is neither an Exception nor an Error is only logged, and await returns
        // normally.
        Logger2.error("World backup operation failed", failure);
    }

    public final void finish(Throwable error) {
        // Only the first finish or fail call wins. Later calls leave failure, the latch and the
        // registry untouched.
        if (!this.completed.compareAndSet(false, true)) {
            return;
        }
        this.failure = error;
        this.doneLatch.countDown();
        synchronized (SyncTaskRegistry.LOCK) {
            HashMap hashMap = SyncTaskRegistry.tasks;
            // The identity check keeps a newer operation registered under the same name in the
            // map.
            if (hashMap.get(this.name) == this) {
                hashMap.remove(this.name);
            }
        }
    }

    public final void fail(Throwable th) {
        // A null cause becomes a generic IOException, so fail always leaves a non-null failure for
        // await to throw.
        finish(th == null ? new IOException("World backup operation failed") : th);
    }
}
