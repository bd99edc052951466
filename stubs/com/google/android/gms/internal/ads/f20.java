package com.google.android.gms.internal.ads;

import android.util.SparseArray;

import app.core6.MultiHolder;
import backend.Animation2;
import callbacks.Callback2;

/** Stand-in for the animation library's frame decode job under a shrunk name no jar has: the frame render is the animation
 * backend's (a renderer, not rebuilt); the job ends by leaving the holder's pending jobs. */
public final class f20 implements Runnable {
    private final MultiHolder holder;
    private final int jobKey;

    public f20(MultiHolder holder, Animation2 backend, Callback2 frameCache, int frame, int jobKey, int kind) {
        this.holder = holder;
        this.jobKey = jobKey;
    }

    @Override
    public void run() {
        synchronized (holder.pendingJobs) {
            ((SparseArray) holder.pendingJobs).remove(jobKey);
        }
    }
}
