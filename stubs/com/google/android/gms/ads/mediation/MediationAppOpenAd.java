package com.google.android.gms.ads.mediation;

import android.content.Context;

/** Stand-in for Play services ads' mediated app open ad (newer than the served 19.0.1): shown on a context. */
public interface MediationAppOpenAd {
    void showAd(Context context);
}
