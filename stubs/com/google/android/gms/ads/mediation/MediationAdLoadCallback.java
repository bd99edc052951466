package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

/**
 * Stand-in for Play services ads' mediation load callback in its newer form with {@code onFailure(AdError)} (the served
 * 19.0.1 has it with a message only): the loaded ad, or why none loaded.
 */
public interface MediationAdLoadCallback<MediationAdT, MediationAdCallbackT> {
    MediationAdCallbackT onSuccess(MediationAdT ad);

    void onFailure(AdError error);

    @Deprecated
    void onFailure(String message);
}
