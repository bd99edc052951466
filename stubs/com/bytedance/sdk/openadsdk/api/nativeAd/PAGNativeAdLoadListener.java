package com.bytedance.sdk.openadsdk.api.nativeAd;

import com.bytedance.sdk.openadsdk.api.PAGLoadListener;

/** Stand-in for the Pangle SDK's load callback of this format (not served). */
public interface PAGNativeAdLoadListener extends PAGLoadListener<PAGNativeAd> {
}
