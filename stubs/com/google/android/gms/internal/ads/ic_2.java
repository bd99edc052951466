package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's stream decoder (a shrunk name no jar has): its seed and table. */
public final class ic_2 {
    public final int seed;
    public final int[] table;

    public ic_2(int seed, int[] table) {
        this.seed = seed;
        this.table = table;
    }
}
