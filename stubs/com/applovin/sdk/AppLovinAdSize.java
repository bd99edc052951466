package com.applovin.sdk;

/** Stand-in for the AppLovin SDK (not served; an ad service, not rebuilt): a banner size. */
public class AppLovinAdSize {
}
