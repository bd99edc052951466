package com.applovin.mediation;

/** Stand-in for the AppLovin MAX SDK's network response (an ad service, not rebuilt): the network asked and whether its ad loaded. */
public interface MaxNetworkResponseInfo {
    enum AdLoadState { AD_LOAD_NOT_ATTEMPTED, AD_LOADED, FAILED_TO_LOAD }

    AdLoadState getAdLoadState();

    MaxMediatedNetworkInfo getMediatedNetwork();
}
