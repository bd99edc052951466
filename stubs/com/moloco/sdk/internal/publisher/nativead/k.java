package com.moloco.sdk.internal.publisher.nativead;

/** Stand-in for the Moloco SDK's native ad under its shrunk name (not served, not rebuilt): its ad unit id (b). */
public class k {
    public final String b;

    public k(String adUnitId) {
        this.b = adUnitId;
    }
}
