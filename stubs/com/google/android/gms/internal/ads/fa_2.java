package com.google.android.gms.internal.ads;

/** Stand-in for a shrunk track id generator of the ads SDK's media code (not served): ids one after another. */
public final class fa_2 {
    private int next;

    public int nextId() {
        return next++;
    }
}
