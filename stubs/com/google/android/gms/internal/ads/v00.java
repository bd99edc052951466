package com.google.android.gms.internal.ads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in (the ads SDK's executors under a shrunk name no jar has): h runs a task on the calling thread, f in the background. */
public final class v00 {
    public static final u00 h = new u00();

    private v00() {}

    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    /** The background executor. */
    public static final u00 f = new u00() {
        @Override
        public void execute(Runnable task) { BACKGROUND.execute(task); }
    };
}
