package com.bytedance.sdk.openadsdk.api.interstitial;

import com.bytedance.sdk.openadsdk.api.PAGFullscreenAd;

/** Stand-in for the Pangle SDK's interstitial (not served; no ad is shown): a show closes at once. */
public class PAGInterstitialAd extends PAGFullscreenAd {
    public void setAdInteractionListener(PAGInterstitialAdInteractionListener listener) {
        interactionListener = listener;
    }

    @Override
    protected void dismissed() {
        if (interactionListener != null) ((PAGInterstitialAdInteractionListener) interactionListener).onAdDismissed();
    }
}
