/*
 * Fills Google's UnifiedNativeAdMapper from the bridge's native ad, once, at construction. Text,
 * price, rating and store are set only when non-null, and otherwise keep the mapper's defaults.
 */
package com.velvovik.adapters.google.wrapper;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;

import com.velvovik.mediation.CoreNativeAd;

import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

public final class GoogleNativeAdMapper extends UnifiedNativeAdMapper {

    public GoogleNativeAdMapper(@NonNull Application application,
                                @NonNull GoogleMediationBridge bridge) {
        super();
        // The bridge's ad must be a CoreNativeAd, or this cast throws ClassCastException.
        CoreNativeAd nativeAd = (CoreNativeAd) bridge.coreAd;
        String headline = nativeAd.getHeadline();
        if (headline != null) {
            setHeadline(headline);
        }
        String advertiser = nativeAd.getAdvertiser();
        if (advertiser != null) {
            setAdvertiser(advertiser);
        }
        String body = nativeAd.getBody();
        if (body != null) {
            setBody(body);
        }
        String callToAction = nativeAd.getCallToAction();
        if (callToAction != null) {
            setCallToAction(callToAction);
        }
        String price = nativeAd.getPrice();
        if (price != null) {
            setPrice(price);
        }
        Number starRating = nativeAd.getStarRating();
        if (starRating != null) {
            setStarRating(starRating.doubleValue());
        }
        String store = nativeAd.getStore();
        if (store != null) {
            setStore(store);
        }
        // The icon is set when either the drawable or the URI exists, and both are passed even if
        // one is null.
        if (nativeAd.getIconUri() != null || nativeAd.getIcon() != null) {
            setIcon(new GoogleNativeImage(nativeAd.getIcon(), nativeAd.getIconUri()));
        }
        // With both overrides on, clicks and impressions are left to the adapter, which reports
        // them through its own callbacks.
        setOverrideClickHandling(true);
        setOverrideImpressionRecording(true);
        setMediaContentAspectRatio(nativeAd.getMediaContentAspectRatio());
        setHasVideoContent(nativeAd.getHasVideoContent());
        // The media view is created with the Application context and is left unset when the ad
        // returns none.
        View view = nativeAd.createMediaContentView(application);
        if (view != null) {
            setMediaView(view);
        }
    }
}
