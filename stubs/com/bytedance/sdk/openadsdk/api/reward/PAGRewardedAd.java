package com.bytedance.sdk.openadsdk.api.reward;

import com.bytedance.sdk.openadsdk.api.PAGFullscreenAd;

/** Stand-in for the Pangle SDK's rewarded ad (not served; no ad is shown): a show closes at once without a reward. */
public class PAGRewardedAd extends PAGFullscreenAd {
    public void setAdInteractionListener(PAGRewardedAdInteractionListener listener) {
        interactionListener = listener;
    }

    @Override
    protected void dismissed() {
        if (interactionListener != null) ((PAGRewardedAdInteractionListener) interactionListener).onAdDismissed();
    }
}
