/*
 * Receives the InMobi interstitial's SDK callbacks and routes them to two targets: load results go
 * to loadCallback, and display events go to the listener of currentAd. InMobiAdLoader sets both
 * fields when it creates the interstitial and may swap loadCallback on a bid win. After a
 * successful load, currentAd is replaced by the FullscreenAdWrapper handed to the callback, so
 * later events are reported against that wrapper. The getClass() calls serve as null checks on the
 * SDK's arguments.
 */
package com.velvovik.adapters.inmobi;

import com.velvovik.internal.content.nativead.BaseAdLoader;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.AdLoadListener;
import com.velvovik.mediation.core.CoreAd;
import com.velvovik.mediation.core.MediationAd;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import errors.AdError2;

import java.util.Map;

public final class InMobiInterstitialListener extends InterstitialAdEventListener {

    public AdLoadListener loadCallback;
    public MediationAd currentAd;

    @Override
    public final void onAdClicked(Object inMobiInterstitial, Map params) {
        ((InMobiInterstitial) inMobiInterstitial).getClass();
        params.getClass();
        CoreAd ad = currentAd;
        if (ad != null) {
            MediationAdListener listener = ad.getListener();
            if (listener != null) listener.onAdClicked(ad);
        }
    }

    @Override
    public final void onAdDismissed(InMobiInterstitial ad) {
        ad.getClass();
        CoreAd a = this.currentAd;
        if (a != null) {
            MediationAdListener listener = a.getListener();
            if (listener != null) listener.onAdDismissed(a);
        }
    }

    @Override
    public final void onAdDisplayFailed(InMobiInterstitial ad) {
        ad.getClass();
        CoreAd a = this.currentAd;
        if (a != null) {
            MediationAdListener listener = a.getListener();
            // A display failure carries a generic AdError2 with code 0 and no message.
            if (listener != null) listener.onAdFailedToShow(a, new AdError2(0, null));
        }
    }

    @Override
    public final void onAdDisplayed(InMobiInterstitial ad, AdMetaInfo adAdMetaInfo) {
        ad.getClass();
        adAdMetaInfo.getClass();
        CoreAd a = currentAd;
        if (a != null) {
            // The creative id from the display metadata is stored before the shown event is
            // reported, so the listener sees it.
            a.setCreativeId(adAdMetaInfo.getCreativeID());
            MediationAdListener listener = a.getListener();
            if (listener != null) listener.onAdShown(a);
        }
    }

    @Override
    public final void onAdFetchFailed(InMobiInterstitial interstitial, InMobiAdRequestStatus status) {
        interstitial.getClass();
        status.getClass();
        // A failed fetch is reported at most once. Both fields are then cleared, so later events
        // on this listener are dropped.
        AdLoadListener callback = this.loadCallback;
        if (callback != null) {
            AdError2 error = InMobiStatusMapper.toError(status);
            ((BaseAdLoader) callback).reportError(error);
        }
        this.loadCallback = null;
        this.currentAd = null;
    }

    @Override
    public final void onAdFetchSuccessful(Object inMobiInterstitial, AdMetaInfo adAdMetaInfo) {
        ((InMobiInterstitial) inMobiInterstitial).getClass();
        adAdMetaInfo.getClass();

        // The fields are cleared only when InMobiStatusMapper reports that it handled the fetch
        // result.
        if (InMobiStatusMapper.handleFetchSuccess(adAdMetaInfo, currentAd, loadCallback)) {
            this.loadCallback = null;
            this.currentAd = null;
        }
    }

    @Override
    public final void onAdImpression(Object inMobiInterstitial) {
        ((InMobiInterstitial) inMobiInterstitial).getClass();
        MediationAd ad = currentAd;
        if (ad != null) {
            MediationAdListener listener = ad.getListener();
            if (listener != null) listener.onAdImpression(ad);
        }
    }

    @Override
    public final void onAdLoadFailed(Object inMobiInterstitial, InMobiAdRequestStatus status) {
        ((InMobiInterstitial) inMobiInterstitial).getClass();
        status.getClass();
        // A load failure follows exactly the same path as a fetch failure.
        onAdFetchFailed((InMobiInterstitial) inMobiInterstitial, status);
    }

    @Override
    public final void onAdLoadSucceeded(Object obj, AdMetaInfo adAdMetaInfo) {
        InMobiInterstitial inter = (InMobiInterstitial) obj;
        inter.getClass();
        adAdMetaInfo.getClass();
        AdLoadListener callback = loadCallback;
        // Only the first success per callback is reported, because loadCallback is cleared before
        // reporting.
        if (callback == null) return;
        loadCallback = null;
        FullscreenAdWrapper ad = new FullscreenAdWrapper(inter);
        InMobiStatusMapper.applyMetaInfo(adAdMetaInfo, ad, callback);
        // From here on, click, impression, dismissal and reward events go to the wrapper rather
        // than the loader.
        this.currentAd = ad;
        callback.reportLoaded(ad);
    }

    @Override
    public final void onRewardsUnlocked(InMobiInterstitial interstitial, Map rewards) {
        interstitial.getClass();
        rewards.getClass();
        CoreAd a = currentAd;
        if (a != null) {
            MediationAdListener listener = a.getListener();
            // The reward map is not passed on; the listener only learns that a reward was earned.
            if (listener != null) listener.onUserEarnedReward(a);
        }
    }
}
