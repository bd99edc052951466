/*
 * Bridges rewarded ads to a MaxRewardedAdapterListener and decides whether the user is rewarded.
 * The rewardEarned flag is cleared when an ad loads, set when its video completes and read when
 * the ad is hidden. As a result, the reward goes out only for an ad whose video finished after the
 * last load.
 */
package com.velvovik.adapters.applovin.core;

import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.velvovik.mediation.core.AdRequest2;
import com.velvovik.mediation.core.CoreAd;

public final class AppLovinRewardedBridge extends AppLovinBaseBridge {

    public MaxRewardedAdapterListener listener;
    /**
     * Written by onAdLoaded and onVideoCompleted and read in onAdHidden.
     */
    public boolean rewardEarned;

    public AppLovinRewardedBridge (int format, double price) {
        super(format, price);
    }

    @Override
    public final void destroyAd () {
        super.destroyAd();
        // The listener is cleared after the base release, so later callbacks find no listener.
        this.listener = null;
    }

    @Override
    public final void onLoadFailed (MaxAdapterError error) {
        MaxRewardedAdapterListener listener = this.listener;
        if (listener != null) {
            listener.onRewardedAdLoadFailed(error);
        }
    }

    @Override
    public final void onDisplayFailed (MaxAdapterError error) {
        MaxRewardedAdapterListener listener = this.listener;
        if (listener != null) {
            listener.onRewardedAdDisplayFailed(error, null);
        }
    }

    @Override
    public final void onClicked (CoreAd coreAd) {
        coreAd.getClass();
        MaxRewardedAdapterListener listener = this.listener;
        if (listener != null) {
            listener.onRewardedAdClicked();
        }
    }

    @Override
    public final void onDisplayed (CoreAd coreAd) {
        coreAd.getClass();
        MaxRewardedAdapterListener listener = this.listener;
        if (listener != null) {
            listener.onRewardedAdDisplayed(creativeBundle(coreAd));
        }
    }

    @Override
    public final void onAdLoaded (AdRequest2 adRequest, CoreAd coreAd) {
        adRequest.getClass();
        coreAd.getClass();
        super.onAdLoaded(adRequest, coreAd);
        // Reset after storing the ad, so a completion from the previous ad does not carry over.
        this.rewardEarned = false;
        MaxRewardedAdapterListener listener = this.listener;
        if (listener != null) {
            listener.onRewardedAdLoaded(creativeBundle(coreAd));
        }
    }

    @Override
    public final void onVideoCompleted (CoreAd coreAd) {
        coreAd.getClass();
        this.rewardEarned = true;
    }

    @Override
    public final void onAdHidden (CoreAd coreAd) {
        coreAd.getClass();
        MaxRewardedAdapterListener listener = this.listener;
        if (listener != null) {
            if (this.rewardEarned) {
                // The reward goes out before the hidden event, only while a listener is present,
                // and always uses AdRegistry.defaultReward.
                listener.onUserRewarded(AdRegistry.defaultReward);
            }
            listener.onRewardedAdHidden();
        }
    }
}
