package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's program failure (a shrunk name no jar has): its kind, step result and position. */
public class ec_2 extends Exception {
    public ec_2(dc_2 kind, Throwable cause) {
        super(String.valueOf(kind), cause);
    }

    public ec_2(dc_2 kind, cc_2 result, long position) {
        super(kind + " " + result + " at " + position);
    }
}
