package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's internals under a shrunk name no jar has): o posts a task to the main thread. */
public final class tc0 {
    private static final android.os.Handler MAIN = new android.os.Handler(android.os.Looper.getMainLooper());

    private tc0() {}

    public static void o(Runnable task) { MAIN.post(task); }
}
