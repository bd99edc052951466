package com.velvovik.sdk.nativead;

/** Stand-in for the in-tree SDK's native ad view under the name its Moloco ad is rendered in (its file is missing; the SDK is not rebuilt): a `NativeAdView2`. */
public interface NativeAdHolder {
}
