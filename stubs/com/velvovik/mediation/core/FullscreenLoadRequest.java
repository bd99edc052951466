package com.velvovik.mediation.core;

/**
 * Stand-in for the in-tree SDK's load request of a fullscreen ad (its file is missing; the SDK is not rebuilt): the
 * loaded ad is handed to the screen ad's loader as its content.
 */
public interface FullscreenLoadRequest extends AdLoadRequest {
    default void onFullscreenAdLoaded(ScreenAdShowable ad) {
        ((ContentLoadRequestV2) this).onAdEvent(ad);
    }
}
