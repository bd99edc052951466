package com.startapp.sdk.ads.nativead;

import com.startapp.sdk.adsbase.Ad;

import java.util.ArrayList;

/** Stand-in for the Start.io SDK's native ad load (not served, not rebuilt): the native ads it loaded, none without the network. */
public class StartAppNativeAd extends Ad {
    public final ArrayList<NativeAdDetails> nativeAds = new ArrayList<>();

    public ArrayList<NativeAdDetails> getNativeAds() {
        return nativeAds;
    }
}
