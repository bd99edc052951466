package com.velvovik.mediation.core;

/** Stand-in for the in-tree SDK's request that takes a full-screen ad event (its file is missing; the SDK is not rebuilt). */
public interface ContentLoadRequestV2 extends AdLoadListener, RewardedAdRequest, AppOpenLoadRequest, InterstitialLoadRequest,
        RewardedLoadRequest {
    /** A loaded fullscreen ad; the loader takes it under one of the two names, each handing on to the other. */
    default void onAdEvent(ScreenAdShowable event) {
        startLoad(event);
    }

    default void startLoad(ScreenAdShowable event) {
        onAdEvent(event);
    }
}
