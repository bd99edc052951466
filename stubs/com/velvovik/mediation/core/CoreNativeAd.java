package com.velvovik.mediation.core;

/** Stand-in for a marker type of the in-tree SDK's native ad requests (its file is missing; the SDK is not rebuilt): a native load preloads. */
public interface CoreNativeAd {
}
