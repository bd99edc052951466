package com.talmevex.adsdk.ad.interstitial.nativead;

import com.talmevex.adsdk.ad.nativead.NativeAdData;
import com.talmevex.adsdk.inner.config.AdConfig;

/** Stand-in for the in-tree ad SDK's native creative sizing (the rest of the SDK is not served): 1 for a creative taller than wide, else 2. */
public final class NativeAdSizer {
    private NativeAdSizer() {
    }

    public static int getSizeMode(NativeAdData ad) {
        AdConfig.AdSize2 size = ad == null ? null : ad.getConfig().getCreativeSize();
        return size != null && size.height > size.width ? 1 : 2;
    }
}
