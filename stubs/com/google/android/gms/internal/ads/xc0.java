package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's internals under a shrunk name no jar has): a countdown, c what is left, f fires with a value. */
public class xc0 {
    public int c;
    public Object fired;

    public void f(Object value) { fired = value; }
}
