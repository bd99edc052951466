package com.applovin.sdk;

/** Stand-in for the AppLovin SDK's ad load listener (not served, not rebuilt): only the type its callers name. */
public interface AppLovinAdLoadListener {
}
