package com.velvovik.adapters.applovin.core;

import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.velvovik.mediation.CoreNativeAd;

/**
 * Stand-in for the in-tree mediation SDK's MAX native ad under a shrunk name (its file is missing; not rebuilt): the
 * assets of a core native ad, handed to MAX, with the ad they came from.
 */
public class f_2 extends MaxNativeAd {
    public final CoreNativeAd coreAd;

    public f_2(CoreNativeAd coreAd, MaxNativeAd.Builder builder) {
        super(builder);
        this.coreAd = coreAd;
    }
}
