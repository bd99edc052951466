/*
 * Wraps a loaded Unity Ads rewarded ad so the mediation layer can show it full screen and receive
 * its events. The constructor registers this object for expiry, and showScreen presents the ad
 * with this object as the show listener. Callbacks are relayed to the current listener: start
 * becomes an impression, completion a close, failure a show error, and the reward callback an
 * earned reward. Nothing is reported while getListener returns null.
 */
package com.velvovik.adapters.unity;

import android.app.Activity;

import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.ScreenAdShowable;
import com.velvovik.mediation.api.MediationAdListener;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.r1_2;
import com.unity3d.ads.AdExpiredListener;
import com.unity3d.ads.RewardedAd;
import com.unity3d.ads.RewardedShowListener;
import com.unity3d.ads.ShowConfiguration;
import com.unity3d.ads.ShowFinishState;
import com.unity3d.ads.UnityAdsError;

public final class UnityRewardedAd extends MediationAd
        implements ScreenAdShowable, RewardedShowListener, AdExpiredListener {

    public final RewardedAd rewardedAd;

    public UnityRewardedAd(RewardedAd ad) {
        super();
        // A null ad is rejected because the final field is used by showScreen and by the expiry
        // registration below.
        if (ad == null) throw new NullPointerException();
        rewardedAd = ad;
        ad.setOnAdExpired(this);
    }

    @Override
    public void onAdExpired(Object rewardedAd) {
        MediationAdListener listener = getListener();
        if (listener != null) listener.onAdExpired(this);
    }

    @Override
    public void onClicked(Object placement) {
        MediationAdListener listener = getListener();
        if (listener != null) listener.onAdClicked(this);
    }

    @Override
    public void onCompleted(Object placement, ShowFinishState state) {
        MediationAdListener listener = getListener();
        // Any finish state is reported as a close; the state is not inspected.
        if (listener != null) listener.onAdClosed(this);
    }

    @Override
    public void onFailed(Object adUnit, UnityAdsError error) {
        MediationAdListener listener = getListener();
        if (listener != null) listener.onAdFailedToShow(this, r1_2.u0(error));
    }

    @Override
    public void onRewarded(RewardedAd rewardedAd) {
        MediationAdListener listener = getListener();
        // The reward arrives through its own callback, separate from the close reported by
        // onCompleted.
        if (listener != null) listener.onUserEarnedReward(this);
    }

    @Override
    public void onStarted(Object placement) {
        MediationAdListener listener = getListener();
        if (listener != null) listener.onAdImpression(this);
    }

    @Override
    public void showScreen(MediationAdListener listener) {
        Activity context = listener.findActivity(this);
        // Without an activity the show is skipped and no failure is reported.
        if (context == null) return;
        ShowConfiguration config = new ShowConfiguration.Builder().build();
        rewardedAd.show(context, config, this);
    }
}
