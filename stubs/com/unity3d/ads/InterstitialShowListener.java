package com.unity3d.ads;

/** Stand-in for the Unity Ads SDK's interstitial show listener (not served): the show's events. */
public interface InterstitialShowListener {
    void onStarted(Object ad);

    void onClicked(Object ad);

    void onCompleted(Object ad, ShowFinishState state);

    void onFailed(Object ad, UnityAdsError error);
}
