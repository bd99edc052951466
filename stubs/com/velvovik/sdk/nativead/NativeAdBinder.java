package com.velvovik.sdk.nativead;

/** Stand-in for the in-tree SDK's native ad binder (its file is missing; the SDK is not rebuilt): a view a native ad is bound to. */
public interface NativeAdBinder {
}
