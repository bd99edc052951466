package com.velvovik.mediation.core;

/** Stand-in for a marker type of the in-tree SDK's requests (its file is missing; the SDK is not rebuilt). */
public interface ContentLoadRequest extends InterstitialAdRequest, AdLoadListener, ContentLoadRequestV2 {
}
