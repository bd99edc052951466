package com.velvovik.adapters.google;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.velvovik.adapters.google.wrapper.GoogleMediationBridge;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.MediationAd;

import errors.AdError2;

/**
 * Stand-in for the in-tree SDK's helpers of its Google ads (its file is missing; the SDK is not rebuilt): a Google
 * load error as the SDK's error, an impression told to the ad's listener, a paid event's value kept as the ad's price.
 */
public final class ActionRequest {
    private ActionRequest() {
    }

    /** Google's no fill (3) and network error (2) as the SDK's; any other code keeps Google's message. */
    public static AdError2 toAdError(LoadAdError error) {
        switch (error.getCode()) {
            case 3:
                return AdError2.NO_FILL;
            case 2:
                return AdError2.NO_CONNECTION;
            default:
                return new AdError2(0, error.getMessage());
        }
    }

    public static void reportImpression(MediationAd ad, GoogleMediationBridge wrapper) {
        MediationAdListener listener = ad.getListener();
        if (listener != null) listener.onAdImpression(ad);
    }

    /** The value of one impression in micros, as a price per thousand. */
    public static void reportPaidEvent(MediationAd ad, AdValue value, GoogleMediationBridge wrapper) {
        ad.setCostPerMille(value.getValueMicros() / 1000.0);
        ad.setRevenuePrecision(value.getPrecisionType());
    }
}
