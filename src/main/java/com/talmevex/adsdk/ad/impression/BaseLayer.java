package com.talmevex.adsdk.ad.impression;

import com.talmevex.adsdk.base.common.ClickInfo;
import com.talmevex.adsdk.inner.landing.LandingInfo;

/** The in-tree ad SDK's listener of an HTML ad's view under its shrunk name (its own file is not in the tree; written from WebAdView, its caller): a click-through, and the ad ready. */
public interface BaseLayer {
    void onLanding(ClickInfo clickInfo, LandingInfo landingInfo);

    void onReady();
}
