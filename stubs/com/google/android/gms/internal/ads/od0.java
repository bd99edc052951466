package com.google.android.gms.internal.ads;

/** Stand-in for a shrunk callback class of an ads SDK that no jar has (not served): what it holds and its kind. */
public final class od0 {
    public final Object first;
    public final Object second;
    public final boolean flag;
    public final int kind;

    public od0(Object first, Object second, boolean flag, int kind) {
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.kind = kind;
    }
}
