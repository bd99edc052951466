package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's internals under a shrunk name no jar has): an image of an attribution; zza its drawable, wrapped. */
public class eo_2 {
    public app.wrapping.WrappedValue drawable;

    public app.wrapping.WrappedValue zza() { return drawable; }
}
