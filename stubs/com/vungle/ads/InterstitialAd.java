package com.vungle.ads;

import android.content.Context;

/** Stand-in for the Vungle SDK's interstitial (not served; no ad is shown). */
public class InterstitialAd extends BaseFullscreenAd {
    public InterstitialAd(Context context, String placementId, AdConfig config) {
        super(placementId);
    }
}
