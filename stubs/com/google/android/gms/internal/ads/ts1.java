package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's protobuf parse failure (a shrunk name no jar has). */
public class ts1 extends Exception {
    public ts1(String message) {
        super(message);
    }
}
