package com.velvovik.mediation.core;

/** Stand-in for the in-tree SDK's request that takes a full-screen ad event (its file is missing; the SDK is not rebuilt). */
public interface ContentLoadRequestV2 extends AdLoadListener, RewardedAdRequest, AppOpenLoadRequest, InterstitialLoadRequest,
        RewardedLoadRequest {
    void onAdEvent(ScreenAdShowable event);
}
