package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's bundled media player decoder counters under their shrunk name (not served): f rendered, h dropped output buffers. */
public final class ix1 {
    public int f;
    public int h;
}
