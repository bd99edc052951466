package com.velvovik.mediation.api;

import com.velvovik.mediation.core.CoreAd;

/** Stand-in for the in-tree SDK's ad event listener (its file is missing; the SDK is not rebuilt): the events a loaded ad reports. */
public interface MediationAdListener {
    void onAdExpired(CoreAd ad);
}
