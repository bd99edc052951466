package com.google.android.gms.ads.mediation.customevent;

import com.google.android.gms.ads.AdError;

/** Stand-in for Play services ads' custom event listener in its newer form (the served 19.0.1 has it without the failure as an AdError): the failure's code is handed on. */
public interface CustomEventListener {
    void onAdFailedToLoad(int errorCode);

    default void onAdFailedToLoad(AdError error) {
        onAdFailedToLoad(error.getCode());
    }

    void onAdOpened();

    void onAdClicked();

    void onAdClosed();

    void onAdLeftApplication();
}
