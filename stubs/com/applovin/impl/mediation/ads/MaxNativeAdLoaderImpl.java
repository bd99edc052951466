package com.applovin.impl.mediation.ads;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.ads.PlaceholderAd;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the AppLovin MAX SDK's native ad loader (an ad service, not rebuilt): a load serves a plain placeholder
 * native ad and reports it loaded and its revenue paid; the ads it served until destroyed; after destroy a load fails.
 */
public class MaxNativeAdLoaderImpl {
    public final String adUnitId;
    public final com.applovin.impl.sdk.j_2 sdk;
    public final Map<String, String> extraParameters = new HashMap<>();
    public final Map<String, Object> localExtraParameters = new HashMap<>();
    public final List<MaxAd> loadedAds = new ArrayList<>();
    public String placement;
    public boolean destroyed;
    private MaxAdRevenueListener revenueListener;
    private MaxNativeAdListener nativeAdListener;

    public MaxNativeAdLoaderImpl(String adUnitId, com.applovin.impl.sdk.j_2 sdk) {
        this.adUnitId = adUnitId;
        this.sdk = sdk;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) { revenueListener = listener; }
    public void setNativeAdListener(MaxNativeAdListener listener) { nativeAdListener = listener; }
    public void setExtraParameter(String key, String value) { extraParameters.put(key, value); }
    public void setLocalExtraParameter(String key, Object value) { localExtraParameters.put(key, value); }
    public void setPlacement(String placement) { this.placement = placement; }

    /**
     * Unlike the MAX SDK, which requests an ad over the network and calls the listener later, this
     * stub builds a placeholder ad and reports it loaded, and its revenue paid, at once within
     * this call.
     */
    public void loadAd(MaxNativeAdView view) {
        if (nativeAdListener == null) return;
        if (destroyed) {
            nativeAdListener.onNativeAdLoadFailed(adUnitId, new MaxErrorImpl(-1, "Loader destroyed"));
            return;
        }
        MaxAd ad = new PlaceholderAd(adUnitId, MaxAdFormat.NATIVE, placement != null ? placement : adUnitId, new MaxNativeAd());
        loadedAds.add(ad);
        nativeAdListener.onNativeAdLoaded(view, ad);
        if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
    }

    public void destroy(MaxAd ad) {
        loadedAds.remove(ad);
    }

    public void destroy() {
        destroyed = true;
        loadedAds.clear();
    }
}
