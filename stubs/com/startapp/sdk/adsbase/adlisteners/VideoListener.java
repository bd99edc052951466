package com.startapp.sdk.adsbase.adlisteners;

/** Stand-in for the Start.io SDK's rewarded video listener (not served). */
public interface VideoListener {
    void onVideoCompleted();
}
