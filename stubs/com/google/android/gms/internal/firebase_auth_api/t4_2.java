package com.google.android.gms.internal.firebase_auth_api;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class t4_2 {
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();

    public static Object a() {
        recorded.add(java.util.Collections.emptyList());
        return null;
    }
}
