package com.applovin.sdk;

/** Stand-in for the AppLovin SDK (not served; an ad service, not rebuilt): the SDK, with its ad service. */
public class AppLovinSdk {
    public final AppLovinAdService adService = new AppLovinAdService();

    public AppLovinAdService getAdService() { return adService; }
}
