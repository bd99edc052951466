package com.applovin.mediation;

/** Stand-in for the AppLovin MAX SDK's error (an ad service, not rebuilt): its code and message, the mediated network's message and the waterfall it ended. */
public interface MaxError {
    int getCode();

    String getMessage();

    String getMediatedNetworkErrorMessage();

    MaxAdWaterfallInfo getWaterfall();
}
