package com.inmobi.media;

/** Stand-in for an InMobi SDK internal under a shrunk name (not served, not rebuilt): a step on an x40, recorded. */
public final class y40 {
    public static final java.util.List<Object> calls = new java.util.ArrayList<>();

    public static Object b(x40 value) {
        calls.add(value);
        return kotlin.Unit.INSTANCE;
    }
}
