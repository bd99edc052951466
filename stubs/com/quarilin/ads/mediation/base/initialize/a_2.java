package com.quarilin.ads.mediation.base.initialize;

/** Stand-in for an ad SDK's initialization step under a shrunk name (not served, not rebuilt): recorded. */
public class a_2 {
    public static final java.util.List<Object> calls = new java.util.ArrayList<>();

    public static Object a(a_2 self) {
        calls.add(self);
        return kotlin.Unit.INSTANCE;
    }
}
