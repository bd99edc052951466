package com.bytedance.sdk.openadsdk.api.interstitial;

import com.bytedance.sdk.openadsdk.api.PAGLoadListener;

/** Stand-in for the Pangle SDK's load callback of this format (not served). */
public interface PAGInterstitialAdLoadListener extends PAGLoadListener<PAGInterstitialAd> {
}
