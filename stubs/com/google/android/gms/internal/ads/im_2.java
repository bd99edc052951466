package com.google.android.gms.internal.ads;

/** Stand-in (Play services internals under a shrunk name no jar has): a logger's tag (c) and message prefix (d). */
public class im_2 {
    public final String c;
    public final String d;

    public im_2(String tag, String prefix) {
        this.c = tag;
        this.d = prefix;
    }
}
