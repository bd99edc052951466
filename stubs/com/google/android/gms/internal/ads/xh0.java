package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's internals under a shrunk name no jar has): a custom tab connection listener. */
public class xh0 {
}
