package com.startapp.sdk.ads.nativead;

/** Stand-in for the Start.io SDK's native ad display listener (not served): the ad's events. */
public interface NativeAdDisplayListener {
    void adHidden(NativeAdInterface ad);

    void adDisplayed(NativeAdInterface ad);

    void adClicked(NativeAdInterface ad);

    void adNotDisplayed(NativeAdInterface ad);
}
