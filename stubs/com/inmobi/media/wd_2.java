package com.inmobi.media;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for a shrunk class of the InMobi SDK under a name no jar has (not served, not rebuilt): its default-value makers; each call is recorded. */
public final class wd_2 {
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();

    public static final List<String> calls = new ArrayList<>();

    private static Object made(String name) {
        synchronized (calls) {
            calls.add(name);
        }
        return kotlin.Unit.INSTANCE;
    }

    public static Object a() {
        return made("a");
    }

    public static Object c() {
        return made("c");
    }

    public static Object e() {
        return made("e");
    }

    public static Object g() {
        return made("g");
    }

    public static Object b(Object... args) {
        recorded.add(java.util.Arrays.asList(args));
        return null;
    }

    public static Object f(Object... args) {
        recorded.add(java.util.Arrays.asList(args));
        return null;
    }
}
