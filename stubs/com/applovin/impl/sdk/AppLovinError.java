package com.applovin.impl.sdk;

/** Stand-in for the AppLovin SDK's error (not served, not rebuilt): only the type its callers name. */
public class AppLovinError {
}
