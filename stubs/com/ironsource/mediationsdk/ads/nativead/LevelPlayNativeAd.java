package com.ironsource.mediationsdk.ads.nativead;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class LevelPlayNativeAd {
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();

    public static void b(LevelPlayNativeAd p0, AdapterNativeAdData p1, com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder p2, com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo p3) {
        recorded.add(java.util.Arrays.asList(p0, p1, p2, p3));
    }

    public static Object e(Object p0, Object p1) {
        recorded.add(java.util.Arrays.asList((Object) p0, (Object) p1));
        return null;
    }
}
