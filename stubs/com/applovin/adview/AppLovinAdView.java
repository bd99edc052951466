package com.applovin.adview;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class AppLovinAdView {
    public Object displayListener, clickListener, eventListener;

    public void setAdDisplayListener(Object listener) { displayListener = listener; }

    public void setAdClickListener(Object listener) { clickListener = listener; }

    public void setAdViewEventListener(Object listener) { eventListener = listener; }
}
