package com.velvovik.adapters.startio;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvovik.internal.content.nativead.BaseAdLoader;
import com.velvovik.internal.services.Logger2;
import com.velvovik.mediation.core.AdRequestParams;
import com.velvovik.mediation.core.ContentEvent;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t_2;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import collections.CollectionUtils2;
import errors.AdError2;

import java.util.ArrayList;

/**
 * Load callback for a native request. The request is held in listener until the first result
 * arrives.
 */
public final class StartAppNativeAdListener implements ContentEvent, AdEventListener {

    public AdRequestParams listener;

    @Override
    public void onReceiveAd(@NonNull Ad nativeAd) {
        // Taking listener and clearing it before any other work means the load is reported at most
        // once. A later callback finds null and returns.
        AdRequestParams adRequest = listener;
        if (adRequest == null) return;
        listener = null;
        ArrayList<NativeAdDetails> ads = ((StartAppNativeAd) nativeAd).getNativeAds();
        // Only the first returned ad is used. A null or empty list reports UNKNOWN.
        NativeAdDetails firstAd = ads == null ? null : (NativeAdDetails) CollectionUtils2.getFirst(ads);
        if (firstAd == null) {
            ((BaseAdLoader) adRequest).reportError(AdError2.UNKNOWN);
            return;
        }
        StartAppNativeContent coreAd = new StartAppNativeContent(firstAd, Logger2.INSTANCE.getApplication());
        ((BaseAdLoader) adRequest).onContentLoaded(coreAd, null);
    }

    @Override
    public void onFailedToReceiveAd(@Nullable Ad nativeAd) {
        t_2.N();
        AdRequestParams adRequest = listener;
        if (adRequest != null) {
            AdError2 error = t_2.M(
                    nativeAd == null ? null : nativeAd.getErrorMessage(),
                    nativeAd == null ? null : nativeAd.isBelowMinCPM());
            ((BaseAdLoader) adRequest).reportError(error);
        }
        listener = null;
    }

    /**
     * Maps a size string to an index: "72x72" gives 0, "100x100" gives 1, "150x150" gives 2 and
     * "1200x628" gives 4. Any other string gives 3, including one whose hash matches a case but
     * which fails equals.
     */
    public final static int getImageSizeIndex(@NonNull String size) {
        switch (size.hashCode()) {
            case -1948939035:
                return size.equals("1200x628") ? 4 : 3;
            case -445282074:
            default:
                return 3;
            case 52400280:
                return size.equals("72x72") ? 0 : 3;
            case 1960159210:
                return size.equals("100x100") ? 1 : 3;
            case 2103305120:
                return size.equals("150x150") ? 2 : 3;
        }
    }
}
