package com.unity3d.ads;

import android.app.Activity;

/** Stand-in for the Unity Ads SDK's interstitial (not served; no ad is shown): a show fails at once. */
public class InterstitialAd extends FullscreenAd {
    public void show(Activity activity, ShowConfiguration configuration, InterstitialShowListener listener) {
        listener.onFailed(this, notShown());
    }
}
