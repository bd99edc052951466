/*
 * Extends NativeAdWrapper, which receives the NativeAdData, with a final RenderAd field set at
 * construction.
 */
package com.moloco.sdk.internal.publisher.nativead.model;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.RenderAd;

public final class VastNativeAd extends NativeAdWrapper {
    public final RenderAd renderAd;

    public VastNativeAd(NativeAdData nativeAd, RenderAd renderAd) {
        super(nativeAd);
        this.renderAd = renderAd;
    }
}
