package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's event details builder (a shrunk name no jar has). */
public class kl_2 extends fs1 {
    public kl_2(Object message) {
        super(message);
    }
}
