package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's internals under a shrunk name no jar has): the current activity tracker, d its context. */
public class ki_2 {
    public android.content.Context d;
}
