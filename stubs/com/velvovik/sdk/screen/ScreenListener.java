package com.velvovik.sdk.screen;

import errors.AdError2;

/** Stand-in for the in-tree SDK's screen ad listener (its file is missing; the SDK is not rebuilt): the events a screen ad reports. */
public interface ScreenListener {
    void onAdLoaded(com.velvovik.sdk.a_2 ad);

    void onAdLoadFailed(int format, AdError2 error);

    void onAdStarted(com.velvovik.sdk.a_2 ad);

    void onAdShowFailed(int format, AdError2 error);

    void onAdDismissed(com.velvovik.sdk.a_2 ad);
}
