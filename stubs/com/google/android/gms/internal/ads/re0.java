package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's internals under a shrunk name no jar has): q the asset ids of a media container. */
public final class re0 {
    public static final eb1 q = eb1.of("2011", "1009", "3010");

    private re0() {}
}
