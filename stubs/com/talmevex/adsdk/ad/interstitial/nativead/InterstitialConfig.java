package com.talmevex.adsdk.ad.interstitial.nativead;

/** Stand-in for the in-tree ad SDK's interstitial settings (the rest of the SDK is not served): close delay and countdown (seconds), auto-close delay (milliseconds), the end card and whether the whole view takes clicks. */
public class InterstitialConfig {
    public int closeDelay;
    public int closeCountdown;
    public int autoCloseDelay;
    public boolean endCardEnabled = true;
    public boolean wholeViewClickable;

    public static int toSeconds(int millis) {
        return millis / 1000;
    }
}
