package com.google.android.gms.internal.ads;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class AppSignature {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public AppSignature() {
    }

    public AppSignature(Object p0) {
        calls.add(java.util.Arrays.asList((Object) p0));
    }
    public String certificate;
    public String packageName;
}
