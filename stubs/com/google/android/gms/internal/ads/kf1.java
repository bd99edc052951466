package com.google.android.gms.internal.ads;

/** Stand-in for a small factory of the ads SDK (a shrunk name no jar has): its kind, and plain machine values. */
public final class kf1 {
    public final int kind;

    public kf1(int kind) {
        this.kind = kind;
    }

    public kf1(boolean unused) {
        this.kind = 0;
    }

    public static hd_2 k(long value) {
        return hd_2.a(value);
    }

    /** A task runner on the given looper. */
    public static it0 p(android.os.Looper looper, Object callback) {
        return new it0(new android.os.Handler(looper));
    }

    /** ads: the remote logger factory handed to the module loader. */
    public static final kf1 n = new kf1(0);
}
