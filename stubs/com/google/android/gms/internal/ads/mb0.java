package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's internals under a shrunk name no jar has): k the shared state, d whether the view tracking is on. */
public class mb0 {
    public static final mb0 k = new mb0();
    public boolean d;
}
