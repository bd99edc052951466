package com.unity3d.ads;

/**
 * Stand-in for the Unity Ads SDK's fullscreen ad (not served, not rebuilt): the network shows no ad here, so a show
 * reports at once that it failed; its expiry listener is kept.
 */
public abstract class FullscreenAd {
    public AdExpiredListener expiredListener;

    public void setOnAdExpired(AdExpiredListener listener) {
        expiredListener = listener;
    }

    protected static UnityAdsError notShown() {
        return new UnityAdsError(0, "Unity Ads is not available");
    }
}
