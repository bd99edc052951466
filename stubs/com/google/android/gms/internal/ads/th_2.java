package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's internals under a shrunk name no jar has; not rebuilt): a native ad's views. */
public interface th_2 {
}
