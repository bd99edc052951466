/*
 * Adapts a Moloco rewarded interstitial to the mediation layer as a full-screen ad. The SDK's
 * creation callback lands in invoke, which either reports a creation error or stores the ad and
 * loads it with this object as the load listener. Load success sets the creative id and calls
 * onAdLoaded on the load listener, and load failure reports a mapped error; each clears
 * loadListener, so only one outcome is delivered. showScreen shows only a stored ad that has
 * loaded. The show callbacks forward impression, click, dismissal, show failure and reward to the
 * current listener.
 */
package com.velvovik.adapters.moloco;

import com.velvovik.internal.content.nativead.BaseAdLoader;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.AdLoadListener;
import com.velvovik.mediation.core.ContentEvent;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.ScreenAdShowable;
import com.moloco.sdk.publisher.AdLoad;
import com.moloco.sdk.publisher.Destroyable;
import com.moloco.sdk.publisher.FullscreenAd;
import com.moloco.sdk.publisher.MolocoAd;
import com.moloco.sdk.publisher.MolocoAdError;
import com.moloco.sdk.publisher.RewardedInterstitialAdShowListener;

import kotlin.Unit;

import errors.AdError2;

import kotlin.jvm.functions.Function2;

public final class MolocoRewardedInterstitialAd
        extends MediationAd
        implements ScreenAdShowable, ContentEvent,
        RewardedInterstitialAdShowListener, AdLoad.Listener, Function2 {

    public final String adUnitId;
    /**
     * Non-null only while a load is pending; cleared by the first outcome and by destroy.
     */
    public AdLoadListener loadListener;

    /**
     * Set when the SDK creates the ad; showScreen and destroy both check it for null.
     */
    public FullscreenAd fullscreenAd;

    public MolocoRewardedInterstitialAd(AdLoadListener loadListener, String adUnitId) {
        super();
        this.adUnitId = adUnitId;
        this.loadListener = loadListener;
    }

    @Override
    public void destroy() {
        super.destroy();
        loadListener = null;
        Destroyable fullscreenAd = this.fullscreenAd;
        if (fullscreenAd != null) fullscreenAd.destroy();
        this.fullscreenAd = null;
    }

    @Override
    public Object invoke(Object value, Object error) {
        FullscreenAd ad = (FullscreenAd) value;
        MolocoAdError.AdCreateError createError = (MolocoAdError.AdCreateError) error;

        if (ad == null) {
            AdLoadListener loadListener = this.loadListener;
            if (loadListener != null) {
                AdError2 cause = MolocoErrorMapper.mapCreateError(createError);
                ((BaseAdLoader) loadListener).reportError(cause);
            }
            // Cleared even if no loader was waiting, so a later load callback has nothing to
            // report to.
            this.loadListener = null;
        } else {
            this.fullscreenAd = ad;
            ad.load(adUnitId, this);
        }

        return Unit.INSTANCE;
    }

    @Override
    public void onAdLoadSuccess(final MolocoAd ad) {
        setCreativeId(ad.getCreativeId());
        AdLoadListener loadListener = this.loadListener;
        if (loadListener != null) {
            // Success goes through the AdLoadListener interface itself, while failures are
            // reported through a BaseAdLoader cast.
            loadListener.onAdLoaded(this);
        }
        this.loadListener = null;
    }

    @Override
    public void onAdLoadFailed(MolocoAdError error) {
        AdLoadListener loadListener = this.loadListener;
        if (loadListener != null) ((BaseAdLoader) loadListener).reportError(MolocoErrorMapper.mapError(error));
        this.loadListener = null;
    }

    @Override
    public void showScreen(MediationAdListener listener) {
        FullscreenAd fullscreenAd = this.fullscreenAd;
        // Needs both a stored ad and isLoaded(); an ad that was never created, or is still
        // loading, gives NOT_READY.
        if (fullscreenAd != null && fullscreenAd.isLoaded()) {
            fullscreenAd.show(this);
        } else {
            listener.onAdFailedToShow(this, AdError2.NOT_READY);
        }
    }

    @Override
    public void onAdShowSuccess(final MolocoAd ad) {
        MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onAdImpression(this);
        }
    }

    /**
     * Video start and completion are not forwarded; the reward is reported only from
     * onUserRewarded.
     */
    @Override
    public void onRewardedVideoStarted(MolocoAd ad) {
    }

    @Override
    public void onRewardedVideoCompleted(MolocoAd ad) {
    }

    @Override
    public void onAdHidden(MolocoAd ad) {
        MediationAdListener listener = getListener();
        if (listener != null) {
            // Closing the full-screen ad is reported as a dismissal.
            listener.onAdDismissed(this);
        }
    }

    @Override
    public void onAdClicked(MolocoAd ad) {
        MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onAdClicked(this);
        }
    }

    @Override
    public void onAdShowFailed(MolocoAdError error) {
        MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onAdFailedToShow(this, MolocoErrorMapper.mapError(error));
        }
    }

    @Override
    public void onUserRewarded(MolocoAd ad) {
        MediationAdListener listener = getListener();
        if (listener != null) {
            // The reward is reported whenever the SDK signals it, separately from video
            // completion.
            listener.onUserEarnedReward(this);
        }
    }
}
