package com.startapp.sdk.adsbase;

/**
 * Stand-in for the Start.io SDK's ad (not served, not rebuilt): the network is not reached, so an ad carries only the
 * error message of its failed load.
 */
public class Ad {
    /** The kinds of ad. */
    public enum AdType {
        INTERSTITIAL,
        REWARDED_VIDEO
    }

    protected String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }

    public Boolean isBelowMinCPM() {
        return Boolean.FALSE;
    }

    public String getAdId() {
        return null;
    }
}
