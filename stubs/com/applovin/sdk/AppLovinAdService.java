package com.applovin.sdk;

/** Stand-in for the AppLovin SDK (not served; an ad service, not rebuilt): the ad service; no ad network answers, so a load is only recorded. */
public class AppLovinAdService {
    public final java.util.List<Object> requests = new java.util.ArrayList<>();

    public void loadNextAdForZoneId(String zoneId, Object listener) { requests.add(zoneId); }

    public void loadNextAd(AppLovinAdSize size, Object listener) { requests.add(size); }
}
