package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's internals under a shrunk name no jar has, not rebuilt): a video listener; R sets its tracker; what it
 * was handed is recorded. */
public class g30 extends js_2 {
    public Object tracker;
    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public void R(Object value) { tracker = value; }

    public Object e0(Object p0, Object p1) {
        calls.add(java.util.Arrays.asList((Object) p0, (Object) p1));
        return null;
    }

    public Object f(Object p0, Object p1) {
        calls.add(java.util.Arrays.asList((Object) p0, (Object) p1));
        return null;
    }
}
