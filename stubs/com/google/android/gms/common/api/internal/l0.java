package com.google.android.gms.common.api.internal;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class l0 {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public boolean g() {
        calls.add(java.util.Collections.emptyList());
        return false;
    }
}
