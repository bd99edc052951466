package com.talmevex.adsdk.ad.interstitial.web;

import android.webkit.WebView;

import com.talmevex.adsdk.ad.BaseAd2;
import com.talmevex.adsdk.api.base.Ad;
import com.talmevex.adsdk.engine.load.LoadContext;
import com.talmevex.adsdk.inner.config.AdConfig;

/** The in-tree ad SDK's HTML interstitial (its own class is not in the tree; written from its callers): the web container its creative shows in. */
public class InterstitialAd2 extends BaseAd2<Ad, AdConfig> {
    public final WebContainer webContainer = new WebContainer();

    public InterstitialAd2(LoadContext request) {
        super(request);
    }

    /** The interstitial's web view, once made. */
    public static final class WebContainer {
        public WebView webView;
    }
}
