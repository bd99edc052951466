package com.inmobi.media;

/** Stand-in for an InMobi SDK internal under a shrunk name (not served, not rebuilt): a step on itself, recorded. */
public class y4_2 {
    public static final java.util.List<Object> calls = new java.util.ArrayList<>();

    public static Object a(y4_2 self) {
        calls.add(self);
        return kotlin.Unit.INSTANCE;
    }
}
