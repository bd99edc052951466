package com.google.android.gms.internal.ads;

/** Stand-in for a shrunk class of the ads SDK under a name no jar has (not served, not rebuilt): the stages of its ad pipeline. */
public final class jv0 {
    public static final jv0 SIGNALS = new jv0("SIGNALS");
    public static final jv0 REQUEST_PARCEL = new jv0("REQUEST_PARCEL");

    public final String name;

    private jv0(String name) {
        this.name = name;
    }
}
