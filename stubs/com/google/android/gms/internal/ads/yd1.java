package com.google.android.gms.internal.ads;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class yd1 implements Runnable {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public yd1() {
    }

    @Override
    public void run() {
        calls.add("run");
    }

    public yd1(int p0, Object p1, Object p2) {
        calls.add(java.util.Arrays.asList((Object) p0, (Object) p1, (Object) p2));
    }
}
