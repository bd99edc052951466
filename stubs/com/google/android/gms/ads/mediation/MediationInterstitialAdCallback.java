package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

/** Stand-in for Play services ads' interstitial mediation callback in its newer form (the served 19.0.1 has it without the failure to show): a mediation callback told when the user left the app or the ad failed to show. */
public interface MediationInterstitialAdCallback extends MediationAdCallback {
    void onAdLeftApplication();

    void onAdFailedToShow(AdError adError);
}
