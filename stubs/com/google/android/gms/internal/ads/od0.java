package com.google.android.gms.internal.ads;

/** Stand-in for a shrunk merged node class of the ads SDK (not served): a kind, a value d and a next link e. */
public final class od0 {
    public final int kind;
    public Object d;
    public Object e;

    public od0(int kind, Object d, Object e) {
        this.kind = kind;
        this.d = d;
        this.e = e;
    }

    public od0(Object d, Object e, boolean flag, int kind) {
        this(kind, d, e);
    }
}
