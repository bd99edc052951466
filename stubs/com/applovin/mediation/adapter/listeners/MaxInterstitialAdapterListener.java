package com.applovin.mediation.adapter.listeners;

import android.os.Bundle;

import com.applovin.mediation.adapter.MaxAdapterError;

/** Stand-in for the AppLovin mediation SDK's interstitial ad adapter listener (an ad service, not rebuilt). */
public interface MaxInterstitialAdapterListener extends MaxAdapterListener {
    void onInterstitialAdLoaded(Bundle extras);

    void onInterstitialAdLoadFailed(MaxAdapterError error);

    void onInterstitialAdDisplayed(Bundle extras);

    void onInterstitialAdDisplayFailed(MaxAdapterError error, Bundle extras);

    void onInterstitialAdClicked();

    void onInterstitialAdHidden();
}
