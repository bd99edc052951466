package com.bytedance.sdk.openadsdk.api.open;

import com.bytedance.sdk.openadsdk.api.PAGFullscreenAd;

/** Stand-in for the Pangle SDK's app open ad (not served; no ad is shown): a show closes at once. */
public class PAGAppOpenAd extends PAGFullscreenAd {
    public void setAdInteractionListener(PAGAppOpenAdInteractionListener listener) {
        interactionListener = listener;
    }

    @Override
    protected void dismissed() {
        if (interactionListener != null) ((PAGAppOpenAdInteractionListener) interactionListener).onAdDismissed();
    }
}
