package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's bundled media player playback-info update under its shrunk name (not served): b operations
 * acknowledged, c whether a discontinuity comes with it, d its reason, e the new playback info. */
public final class gy1 {
    public final int b;
    public final boolean c;
    public final int d;
    public final Object e;

    public gy1(int b, boolean c, int d, Object e) {
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
