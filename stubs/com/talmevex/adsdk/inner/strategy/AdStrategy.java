package com.talmevex.adsdk.inner.strategy;

import com.talmevex.adsdk.api.adview.AdView;

/** Stand-in for the in-tree ad SDK's display strategy (the rest of the SDK is not served): the view an ad is shown in. */
public class AdStrategy {
    public final AdView<?> adView;

    public AdStrategy(AdView<?> adView) {
        this.adView = adView;
    }
}
