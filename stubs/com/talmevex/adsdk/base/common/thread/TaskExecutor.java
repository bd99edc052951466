package com.talmevex.adsdk.base.common.thread;

import android.os.Looper;

/** Stand-in for the in-tree ad SDK's thread helper (the rest of the SDK is not served). */
public final class TaskExecutor {
    private TaskExecutor() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
