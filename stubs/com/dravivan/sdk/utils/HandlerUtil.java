package com.dravivan.sdk.utils;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the dravivan ad SDK's main-thread helper (not in the tree): a task posted after a delay, and removed. */
public final class HandlerUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private HandlerUtil() {
    }

    public static void runOnUiThread(Runnable task, long delayMs) {
        MAIN.postDelayed(task, delayMs);
    }

    public static void remove(Runnable task) {
        MAIN.removeCallbacks(task);
    }
}
