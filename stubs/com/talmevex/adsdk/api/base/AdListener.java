package com.talmevex.adsdk.api.base;

/** Stand-in for the in-tree ad SDK's ad event listener (the rest of the SDK is not served): shown, clicked, failed, opened and closed. */
public interface AdListener {
    void onAdDisplayed();

    void onAdClicked();

    void onAdError(AdError error);

    void onAdOpened();

    void onAdClosed();
}
