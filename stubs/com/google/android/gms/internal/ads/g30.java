package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's internals under a shrunk name no jar has): a video listener; R sets its tracker. */
public class g30 {
    public Object tracker;

    public void R(Object value) { tracker = value; }
}
