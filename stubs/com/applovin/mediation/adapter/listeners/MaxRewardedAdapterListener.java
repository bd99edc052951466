package com.applovin.mediation.adapter.listeners;

import android.os.Bundle;

import com.applovin.mediation.adapter.MaxAdapterError;

/** Stand-in for the AppLovin mediation SDK's rewarded ad adapter listener (an ad service, not rebuilt). */
public interface MaxRewardedAdapterListener extends MaxAdapterListener {
    void onRewardedAdLoaded(Bundle extras);

    void onRewardedAdLoadFailed(MaxAdapterError error);

    void onRewardedAdDisplayed(Bundle extras);

    void onRewardedAdDisplayFailed(MaxAdapterError error, Bundle extras);

    void onRewardedAdClicked();

    void onRewardedAdHidden();

    void onUserRewarded(com.applovin.mediation.MaxReward reward);
}
