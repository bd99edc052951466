package com.startapp.sdk.ads.nativead;

/** Stand-in for the Start.io SDK's native ad as its display listener sees it (not served). */
public interface NativeAdInterface {
}
