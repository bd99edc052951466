/*
 * Wraps one loaded fullscreen ad from InMobi, Pangle or Yandex as a MediationAd that the mediation
 * layer can show. Each constructor fixes adType, and every switch uses it to cast the untyped ad
 * field back to its SDK class. showScreen attaches this object as the SDK's interaction listener
 * for Pangle and Yandex ads. The interaction callbacks then forward clicks, dismissals,
 * impressions and rewards to whatever getListener() returns at that moment. InMobi events do not
 * pass through here, because the interstitial's listener is the InMobiInterstitialListener it was
 * created with.
 */
package com.velvovik.adapters.inmobi;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener;
import com.velvovik.adapters.exchange.rendering.sdk.AppLifecycleTracker;
import com.velvovik.adapters.yango.YangoAdHelper;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.ScreenAdShowable;
import com.inmobi.ads.InMobiInterstitial;
import com.yandex.mobile.ads.appopenad.AppOpenAd;
import com.yandex.mobile.ads.appopenad.AppOpenAdEventListener;
import errors.AdError2;

public final class FullscreenAdWrapper extends MediationAd
        implements ScreenAdShowable,
                PAGRewardedAdInteractionListener,
                PAGInterstitialAdInteractionListener,
                PAGAppOpenAdInteractionListener,
                AppOpenAdEventListener
{
    // 0: InMobi interstitial, 1: Pangle rewarded, 2: Pangle interstitial, 3: Pangle app open, 4: Yandex app open
    public final int adType;
    /**
     * The runtime class of this field must match adType, because showScreen casts it without
     * checking.
     */
    public final Object ad; // It can be Inmobi.InMobiInterstitial

    public FullscreenAdWrapper(PAGRewardedAd ad) {
        this.adType = 1;
        // getClass() serves as a null check, so a null ad throws NullPointerException at
        // construction rather than at show time.
        ad.getClass();
        this.ad = ad;
    }

    public FullscreenAdWrapper(PAGInterstitialAd ad) {
        this.adType = 2;
        ad.getClass();
        this.ad = ad;
    }

    public FullscreenAdWrapper(PAGAppOpenAd ad) {
        this.adType = 3;
        ad.getClass();
        this.ad = ad;
    }

    public FullscreenAdWrapper(AppOpenAd ad) {
        this.adType = 4;
        this.ad = ad;
        // Unlike the other types, the Yandex ad is not null-checked, and its creative id is read
        // from the ad info when the wrapper is built.
        String creativeId = YangoAdHelper.extractCreativeId(ad.getAdInfo());
        setCreativeId(creativeId);
    }

    public FullscreenAdWrapper(InMobiInterstitial ad) {
        this.adType = 0;
        ad.getClass();
        this.ad = ad;
    }

    @Override
    public final void showScreen(MediationAdListener listener) {
        switch (adType) {
        case 0:
            InMobiInterstitial ad = (InMobiInterstitial) this.ad;
            // An InMobi ad that is not ready is not shown; the listener gets NOT_READY instead.
            if (ad.isReady()) {
                ad.show();
            } else {
                listener.onAdFailedToShow(this, AdError2.NOT_READY);
            }
            break;
        case 1:
            PAGRewardedAd adR = (PAGRewardedAd) this.ad;
            adR.setAdInteractionListener(this);
            {
                // The listener's context service is cast to AppLifecycleTracker, so any other
                // implementation throws ClassCastException. The ad is shown on that tracker's
                // current activity.
                AppLifecycleTracker tracker = (AppLifecycleTracker) listener.getContextService();
                adR.show(tracker.getCurrentActivity());
            }
            break;
        case 2:
            PAGInterstitialAd adI = (PAGInterstitialAd) this.ad;
            adI.setAdInteractionListener(this);
            {
                AppLifecycleTracker tracker = (AppLifecycleTracker) listener.getContextService();
                adI.show(tracker.getCurrentActivity());
            }
            break;
        case 3:
            PAGAppOpenAd adA = (PAGAppOpenAd) this.ad;
            adA.setAdInteractionListener(this);
            {
                AppLifecycleTracker tracker = (AppLifecycleTracker) listener.getContextService();
                adA.show(tracker.getCurrentActivity());
            }
            break;
        // Every adType outside 0–3 is treated as a Yandex app-open ad. If the listener finds no
        // activity for this ad, it reports NOT_READY and no event listener is attached.
        default:
            AppOpenAd adA2 = (AppOpenAd) this.ad;
            Activity activity = listener.findActivity(this);
            if (activity != null) {
                adA2.setAdEventListener(this);
                adA2.show(activity);
            } else {
                listener.onAdFailedToShow(this, AdError2.NOT_READY);
            }
            break;
        }
    }

    /**
     * Shared by the Pangle and Yandex listener interfaces. Every branch does the same thing: it
     * forwards the click only if a listener is currently attached.
     */
    @Override
    public void onAdClicked() {
        switch (adType) {
        case 1:
            MediationAdListener listener1 = getListener();
            if (listener1 != null) listener1.onAdClicked(this);
            break;
        case 2:
            MediationAdListener listener2 = getListener();
            if (listener2 != null) listener2.onAdClicked(this);
            break;
        case 3:
            MediationAdListener listener3 = getListener();
            if (listener3 != null) listener3.onAdClicked(this);
            break;
        default:
            MediationAdListener listener4 = getListener();
            if (listener4 != null) listener4.onAdClicked(this);
            break;
        }
    }

    /**
     * As with clicks, each type forwards the dismissal identically, and does nothing while no
     * listener is attached.
     */
    @Override
    public void onAdDismissed() {
        switch (adType) {
        case 1:
            MediationAdListener listener1 = getListener();
            if (listener1 != null) listener1.onAdDismissed(this);
            break;
        case 2:
            MediationAdListener listener2 = getListener();
            if (listener2 != null) listener2.onAdDismissed(this);
            break;
        case 3:
            MediationAdListener listener3 = getListener();
            if (listener3 != null) listener3.onAdDismissed(this);
            break;
        default:
            MediationAdListener listener4 = getListener();
            if (listener4 != null) listener4.onAdDismissed(this);
            break;
        }
    }

    /**
     * The SDK's "showed" callback is reported as an impression, not as a shown event, for every
     * type that reaches here.
     */
    @Override
    public void onAdShowed() {
        switch (adType) {
        case 1:
            MediationAdListener listener1 = getListener();
            if (listener1 != null) listener1.onAdImpression(this);
            break;
        case 2:
            MediationAdListener listener2 = getListener();
            if (listener2 != null) listener2.onAdImpression(this);
            break;
        default:
            MediationAdListener listener3 = getListener();
            if (listener3 != null) listener3.onAdImpression(this);
            break;
        }
    }

    @Override
    public void onUserEarnedReward(PAGRewardItem item) {
        // The reward item itself is not passed on; the listener only learns that a reward was
        // earned.
        MediationAdListener listener = getListener();
        if (listener != null) listener.onUserEarnedReward(this);
    }

    @Override
    public void onUserEarnedRewardFail(int code, String message) {
        
    }
}
