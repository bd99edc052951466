package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's internals under this name, not in the served jar): c the context an overlay opens from. */
public class zzbyy {
    public android.content.Context c;
}
