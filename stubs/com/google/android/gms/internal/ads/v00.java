package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's executors under a shrunk name no jar has): h runs a task on the calling thread. */
public final class v00 {
    public static final u00 h = Runnable::run;

    private v00() {}

    /** The background executor. */
    public static final u00 f = java.util.concurrent.Executors.newCachedThreadPool()::execute;
}
