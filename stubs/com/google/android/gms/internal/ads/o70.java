package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's internals under a shrunk name no jar has): completes a future (kind 9). */
public class o70 implements Runnable {
    private final x00 future;

    public o70() { this(null, 0); }

    public o70(Object future, int kind) { this.future = future instanceof x00 ? (x00) future : null; }

    @Override
    public void run() { if (future != null) future.set(null); }
}
