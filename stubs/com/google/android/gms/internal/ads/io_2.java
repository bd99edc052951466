package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's internals under a shrunk name no jar has): native ad options, g the attribution corner. */
public class io_2 {
    public int g;
}
