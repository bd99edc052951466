package com.velvovik.sdk.nativead;

/** Stand-in for the in-tree SDK's native ad renderer type (its file is missing; the SDK is not rebuilt). */
public interface NativeAdRenderer {
    /** Binds the ad into the view, its AdChoices at the given corner; a renderer that binds nothing ignores it. */
    default void render(NativeAdView2 view, com.velvovik.mediation.CoreNativeAd ad, int index) {
    }
}
