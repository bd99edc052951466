package com.velvovik.mediation.core;

/** Stand-in for the in-tree SDK's banner request under the name its banner content and adapters use (its file is missing; the SDK is not rebuilt). */
public interface MediationAd2 extends BannerAdRequest, Config, BannerLoadRequest, AdLoadListener, AdRequestParams {
}
