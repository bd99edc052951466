package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's internals under a shrunk name no jar has): a view's visibility. */
public enum gy0 {
    VISIBLE, NOT_VISIBLE
}
