package com.google.android.gms.internal.firebase_auth_api;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class l0 {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public Object d(Object p0) {
        calls.add(java.util.Arrays.asList((Object) p0));
        return null;
    }
}
