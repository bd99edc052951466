package com.velvovik.sdk.nativead;

/** Stand-in for the in-tree SDK's native ad view type under the name the exchange's native ad uses (its file is missing; not rebuilt). */
public interface NativeAdContainer {
}
