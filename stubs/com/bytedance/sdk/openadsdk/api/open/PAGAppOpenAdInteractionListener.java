package com.bytedance.sdk.openadsdk.api.open;

/** Stand-in for the Pangle SDK's app open ad callbacks (not served). */
public interface PAGAppOpenAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
