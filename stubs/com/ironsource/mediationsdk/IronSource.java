/*
 * Each demand-only load or show here reports failure at once, with code 509, to the listener last
 * set, unlike the ironSource SDK, which requests an ad; with no listener set, nothing happens.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerLayout;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyInterstitialListener;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyRewardedVideoListener;
import com.ironsource.mediationsdk.logger.IronSourceError;

/**
 * Stand-in for the ironSource SDK's demand-only entry points (not served, not rebuilt): the network is not reached, so
 * each load reports to the listener set that it failed, and a show that it failed.
 */
public final class IronSource {
    private static ISDemandOnlyInterstitialListener interstitialListener;
    private static ISDemandOnlyRewardedVideoListener rewardedListener;

    private IronSource() {
    }

    private static IronSourceError unavailable() {
        return new IronSourceError(509, "ironSource is not available");
    }

    public static void setISDemandOnlyInterstitialListener(ISDemandOnlyInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setISDemandOnlyRewardedVideoListener(ISDemandOnlyRewardedVideoListener listener) {
        rewardedListener = listener;
    }

    public static void loadISDemandOnlyInterstitial(Activity activity, String instanceId) {
        if (interstitialListener != null) interstitialListener.onInterstitialAdLoadFailed(instanceId, unavailable());
    }

    public static void loadISDemandOnlyRewardedVideo(Activity activity, String instanceId) {
        if (rewardedListener != null) rewardedListener.onRewardedVideoAdLoadFailed(instanceId, unavailable());
    }

    public static void showISDemandOnlyInterstitial(String instanceId) {
        if (interstitialListener != null) interstitialListener.onInterstitialAdShowFailed(instanceId, unavailable());
    }

    public static void showISDemandOnlyRewardedVideo(String instanceId) {
        if (rewardedListener != null) rewardedListener.onRewardedVideoAdShowFailed(instanceId, unavailable());
    }

    public static ISDemandOnlyBannerLayout createBannerForDemandOnly(Activity activity, ISBannerSize size) {
        return new ISDemandOnlyBannerLayout(activity, size);
    }

    public static void loadISDemandOnlyBanner(Activity activity, ISDemandOnlyBannerLayout layout, String instanceId) {
        if (layout.listener != null) layout.listener.onBannerAdLoadFailed(instanceId, unavailable());
    }

    public static void destroyISDemandOnlyBanner(String instanceId) {
    }
}
