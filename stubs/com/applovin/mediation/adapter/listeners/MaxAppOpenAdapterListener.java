package com.applovin.mediation.adapter.listeners;

import android.os.Bundle;

import com.applovin.mediation.adapter.MaxAdapterError;

/** Stand-in for the AppLovin mediation SDK's appOpen ad adapter listener (an ad service, not rebuilt). */
public interface MaxAppOpenAdapterListener extends MaxAdapterListener {
    void onAppOpenAdLoaded(Bundle extras);

    void onAppOpenAdLoadFailed(MaxAdapterError error);

    void onAppOpenAdDisplayed(Bundle extras);

    void onAppOpenAdDisplayFailed(MaxAdapterError error, Bundle extras);

    void onAppOpenAdClicked();

    void onAppOpenAdHidden();
}
