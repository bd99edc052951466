package com.google.android.gms.internal.ads;

/** Stand-in for a shrunk Play services ads class under a name no jar has: an attribution event (object, status, message, time). */
public final class pb {
    public final Object a;
    public final int b;
    public final String c;
    public final long d;

    public pb(Object a, int b, String c, long d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
