package com.bytedance.sdk.openadsdk.api.reward;

import com.bytedance.sdk.openadsdk.api.PAGLoadListener;

/** Stand-in for the Pangle SDK's load callback of this format (not served). */
public interface PAGRewardedAdLoadListener extends PAGLoadListener<PAGRewardedAd> {
}
