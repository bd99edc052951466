package com.inmobi.media;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for a shrunk class of the InMobi SDK under a name no jar has (not served, not rebuilt): its default-value makers; each call is recorded. */
public final class xq_2 {
    public static final List<String> calls = new ArrayList<>();

    private static Object made(String name) {
        synchronized (calls) {
            calls.add(name);
        }
        return kotlin.Unit.INSTANCE;
    }

    public static Object d() {
        return made("d");
    }

    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();

    public static Object a(Object... args) {
        recorded.add(java.util.Arrays.asList(args));
        return null;
    }
}
