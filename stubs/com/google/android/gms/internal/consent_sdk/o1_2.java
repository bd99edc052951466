package com.google.android.gms.internal.consent_sdk;

/** Stand-in (the consent SDK's internals under a shrunk name no jar has): a consent request failure with its error code. */
public class o1_2 extends Exception {
    public final int code;

    public o1_2(int code, String message) {
        super(message);
        this.code = code;
    }
}
