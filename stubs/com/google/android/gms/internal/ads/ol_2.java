package com.google.android.gms.internal.ads;

/** Stand-in for the builder of the ads SDK's logged event message pl_2 (a shrunk protobuf-lite name no jar has). */
public class ol_2 extends fs1 {
    public ol_2(pl_2 message) {
        super(message);
    }
}
