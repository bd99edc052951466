package com.unity3d.ads;

/** Stand-in for the Unity Ads SDK's banner listener (not served): the banner's events. */
public interface BannerShowListener {
    void onImpression(BannerAd ad);

    void onClicked(BannerAd ad);

    void onFailedToShow(BannerAd ad, UnityAdsError error);
}
