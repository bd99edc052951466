/*
 * Builds a banner ad backed by WebViewAd and returns null if construction throws an Exception, so
 * callers must handle null.
 */
package com.talmevex.adsdk.ad.impression;

import com.talmevex.adsdk.api.banner.BannerAd;
import com.talmevex.adsdk.engine.load.LoadContext;

public final class BannerAdFactory {

    public static BannerAd create(LoadContext context) {
        BannerAd adInstance = null;
        try {
            adInstance = new WebViewAd(context);
        } catch (Exception e) {
        }
        return adInstance;
    }
}
