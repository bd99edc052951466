package com.velvovik.sdk.nativead;

/** Stand-in for the in-tree SDK's native ad host (its file is missing; the SDK is not rebuilt): the view a native ad renders in, under the name some network adapters use. */
public interface NativeAdHost {
}
