package com.vungle.ads;

/** Stand-in for the Vungle SDK's rewarded listener (not served): the ad's events and its reward. */
public interface RewardedAdListener extends BaseAdListener {
    void onAdRewarded(BaseAd ad);
}
