package com.google.android.gms.internal.ads;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class r12 {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();
    public Object b;
    public Object k;
    public Object l;
    public Object m;

    public Object a() {
        calls.add(java.util.Collections.emptyList());
        return null;
    }
}
