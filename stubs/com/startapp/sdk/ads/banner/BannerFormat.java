package com.startapp.sdk.ads.banner;

/** Stand-in for the Start.io SDK's banner formats (not served). */
public enum BannerFormat {
    BANNER,
    MREC
}
