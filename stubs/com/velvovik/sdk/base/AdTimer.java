package com.velvovik.sdk.base;

/** Stand-in for the in-tree SDK's timer (its file is missing; the SDK is not rebuilt): a task run after a delay unless cancelled. */
public final class AdTimer {
    private final Runnable task;

    public AdTimer(Runnable task, long delayMs) {
        this.task = task;
        MainThreadExecutor.handler.postDelayed(task, delayMs);
    }

    public void cancel() {
        MainThreadExecutor.handler.removeCallbacks(task);
    }
}
