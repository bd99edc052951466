package com.velvovik.internal.threads;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the in-tree SDK's task handler (its file is missing; the SDK is not rebuilt): a handler on a looper. */
public class TaskHandler extends Handler {
    public TaskHandler(Looper looper) {
        super(looper);
    }

    /** Runs the task on this handler's thread after a delay in milliseconds. */
    public final boolean postDelayed(long delayMs, Runnable task) {
        return postDelayed(task, delayMs);
    }
}
