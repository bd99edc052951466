package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

/** Stand-in for Play services ads' app open ad callback (newer than the served 19.0.1, which lacks it): a mediation callback that is told when the ad failed to show. */
public interface MediationAppOpenAdCallback extends MediationAdCallback {
    void onAdFailedToShow(AdError adError);
}
