package com.google.android.gms.internal.ads;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class o70 implements Runnable {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public o70() {
    }

    public o70(Object p0, int p1) {
        calls.add(java.util.Arrays.asList((Object) p0, (Object) p1));
    }

    @Override
    public void run() {
        calls.add("run");
    }
}
