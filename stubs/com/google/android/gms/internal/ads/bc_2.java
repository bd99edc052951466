package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's bad program exception (a shrunk name no jar has). */
public class bc_2 extends Exception {
    public bc_2(String message) {
        super(message);
    }

    public bc_2(String message, Throwable cause) {
        super(message, cause);
    }

    public bc_2(String message, int unused) {
        super(message);
    }
}
