package com.velvovik.sdk.nativead;

/** Stand-in for the in-tree SDK's native ad renderer type (its file is missing; the SDK is not rebuilt). */
public interface NativeAdRenderer {
}
