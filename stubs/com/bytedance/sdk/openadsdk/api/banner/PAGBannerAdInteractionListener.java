package com.bytedance.sdk.openadsdk.api.banner;

/** Stand-in for the Pangle SDK's banner callbacks (not served). */
public interface PAGBannerAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
