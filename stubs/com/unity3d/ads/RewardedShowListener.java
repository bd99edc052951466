package com.unity3d.ads;

/** Stand-in for the Unity Ads SDK's rewarded show listener (not served): the show's events and its reward. */
public interface RewardedShowListener {
    void onStarted(Object ad);

    void onClicked(Object ad);

    void onCompleted(Object ad, ShowFinishState state);

    void onFailed(Object ad, UnityAdsError error);

    void onRewarded(RewardedAd ad);
}
