package com.startapp.sdk.ads.nativead;

import com.startapp.sdk.adsbase.Ad;

import java.util.ArrayList;

/** Stand-in for the Start.io SDK's native ad load (not served, not rebuilt): the native ads it loaded, none without the network: a load fails. */
public class StartAppNativeAd extends Ad {
    public final ArrayList<NativeAdDetails> nativeAds = new ArrayList<>();
    public NativeAdPreferences preferences;

    public StartAppNativeAd() {
    }

    public StartAppNativeAd(android.content.Context context) {
    }

    public void setPreferences(NativeAdPreferences preferences) {
        this.preferences = preferences;
    }

    /** A load (from a bid's markup or not) reaches no network: it fails. */
    public void loadAd(com.startapp.sdk.adsbase.adlisteners.AdEventListener listener, String adMarkup) {
        listener.onFailedToReceiveAd(this);
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return nativeAds;
    }
}
