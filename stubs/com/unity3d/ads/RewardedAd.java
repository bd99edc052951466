package com.unity3d.ads;

import android.app.Activity;

/** Stand-in for the Unity Ads SDK's rewarded ad (not served; no ad is shown): a show fails at once. */
public class RewardedAd extends FullscreenAd {
    public void show(Activity activity, ShowConfiguration configuration, RewardedShowListener listener) {
        listener.onFailed(this, notShown());
    }
}
