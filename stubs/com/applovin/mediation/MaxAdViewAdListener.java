package com.applovin.mediation;

/** Stand-in for the AppLovin MAX SDK's banner listener (an ad service, not rebuilt): an ad view's events. */
public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
