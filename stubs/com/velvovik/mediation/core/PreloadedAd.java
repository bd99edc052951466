package com.velvovik.mediation.core;

/** Stand-in for a marker type of the in-tree SDK's preloaded ads, which a bid keeps instead of releasing (its file is missing; the SDK is not rebuilt). */
public interface PreloadedAd {
}
