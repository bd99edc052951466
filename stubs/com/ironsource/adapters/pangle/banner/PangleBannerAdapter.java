package com.ironsource.adapters.pangle.banner;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class PangleBannerAdapter {
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();

    public static void a(String placementId, com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest request, PangleBannerListener listener) {
        recorded.add(java.util.Arrays.asList(placementId, request, listener));
    }

    public static Object b(Object p0) {
        recorded.add(java.util.Arrays.asList((Object) p0));
        return null;
    }
}
