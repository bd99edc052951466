package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

/** Stand-in for Play services ads' mediation load callback in its newer form (the served 19.0.1 has it without the failure as an AdError): the failure's message is handed on. */
public interface MediationAdLoadCallback<MediationAdT, MediationAdCallbackT> {
    MediationAdCallbackT onSuccess(MediationAdT ad);

    void onFailure(String error);

    default void onFailure(AdError error) {
        onFailure(error.getMessage());
    }
}
