package com.applovin.impl.sdk;

/** Stand-in for the AppLovin SDK's ad service (not served, not rebuilt): what it was handed is recorded. */
public class AppLovinAdServiceImpl {
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();

    public static void f(AppLovinAdServiceImpl p0, com.applovin.sdk.AppLovinAd p1, com.applovin.sdk.AppLovinAdLoadListener p2) {
        recorded.add(java.util.Arrays.asList((Object) p0, (Object) p1, (Object) p2));
    }

    public static void b(AppLovinAdServiceImpl p0, AppLovinError p1, com.applovin.sdk.AppLovinAdLoadListener p2) {
        recorded.add(java.util.Arrays.asList((Object) p0, (Object) p1, (Object) p2));
    }
}
