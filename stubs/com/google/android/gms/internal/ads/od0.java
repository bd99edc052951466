package com.google.android.gms.internal.ads;

/** Stand-in for a shrunk merged class of an ads SDK that no jar has (not served): what it holds (also as the value d and next link e) and its kind. */
public final class od0 implements task.CaptureResult {
    public final Object first;
    public final Object second;
    public final boolean flag;
    public final int kind;
    public Object d;
    public Object e;

    public od0(int kind, Object d, Object e) {
        this(d, e, false, kind);
    }

    public od0(Object d, Object e) {
        this(d, e, false, 0);
    }

    public od0(Object first, Object second, boolean flag, int kind) {
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.kind = kind;
        this.d = first;
        this.e = second;
    }
}
