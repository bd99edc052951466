package com.google.android.gms.internal.ads;

/** Stand-in for a shrunk merged callback class of the ads SDK (not served): a kind and the two values it was made with. */
public final class a21 {
    public final int kind;
    public final Object first;
    public final Object second;

    public a21(Object first, Object second, boolean flag, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
