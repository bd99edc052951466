package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's internals under a shrunk name no jar has; not rebuilt): a native ad presenter; g shows an ad's views. */
public class fe0 {
    public ff0 shown;

    public void g(ff0 nativeAd) { shown = nativeAd; }
}
