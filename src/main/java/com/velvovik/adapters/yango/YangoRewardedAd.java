/*
 * Wraps a loaded Yandex rewarded ad as a full-screen mediation ad. Its creative id is read at
 * construction. showScreen registers this object for SDK events and shows the ad, and each event,
 * including the reward, is then forwarded to the mediation listener when one is set.
 */
package com.velvovik.adapters.yango;

import android.app.Activity;

import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.ScreenAdShowable;
import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;

import errors.AdError2;

public final class YangoRewardedAd extends MediationAd
        implements
        ScreenAdShowable,
        RewardedAdEventListener {

    public final RewardedAd rewardedAd;

    public YangoRewardedAd(RewardedAd ad) {
        this.rewardedAd = ad;
        String creativeId = YangoAdHelper.extractCreativeId(ad.getAdInfo());
        setCreativeId(creativeId);
    }

    @Override
    public final void showScreen(MediationAdListener listener) {
        // Without an activity the method returns silently: the ad is not shown and the listener
        // receives no failure callback.
        Activity activity = listener.getActivity(this);
        if (activity == null) return;

        // The event listener is attached only at show time, so no shown, click, reward or dismiss
        // events are forwarded before this call.
        rewardedAd.setAdEventListener(this);
        rewardedAd.show(activity);
    }

    @Override
    public final void onAdShown() {
        MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onAdShown(this);
        }
    }

    @Override
    public final void onAdFailedToShow(AdError adError) {
        MediationAdListener listener = getListener();
        if (listener != null) {
            // SDK show errors are mapped to code 0, keeping only the description text.
            listener.onAdFailedToShow(this, new AdError2(0, adError.getDescription()));
        }
    }

    @Override
    public final void onAdDismissed() {
        MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onAdDismissed(this);
        }
    }

    @Override
    public final void onAdClicked() {
        MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onAdClicked(this);
        }
    }

    @Override
    public final void onRewarded(Reward reward) {
        // Only the fact that a reward was earned is passed on; the contents of the Reward object
        // are not read.
        MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onUserEarnedReward(this);
        }
    }

    @Override
    public final void onAdImpression(ImpressionData impressionData) {
        YangoAdHelper.reportImpressionData(this, impressionData);
    }
}
