package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's internals under a shrunk name no jar has): the text content of a view tree, with its limits; b ends it, k its score. */
public class ji_2 {
    public final int[] limits;
    public final boolean q;
    public int k;
    public boolean ended;

    public ji_2(int h, int i, int j, int k, int l, int m, int n, boolean q) {
        limits = new int[]{h, i, j, k, l, m, n};
        this.q = q;
    }

    public void b() { ended = true; }
}
