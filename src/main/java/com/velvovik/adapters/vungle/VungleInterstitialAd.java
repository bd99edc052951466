/*
 * Drives a Vungle full-screen ad from load to show. Construction registers this object as the ad's
 * listener and starts loading the request's ad markup at once, so the load result can arrive any
 * time after the constructor returns. That result settles loadCallback once. Playback events,
 * including reward, go to the current listener, so the class serves any BaseFullscreenAd; the
 * one-argument constructor creates an interstitial. destroy detaches the listener so later SDK
 * events no longer reach this object.
 */
package com.velvovik.adapters.vungle;

import android.app.Activity;

import com.velvovik.adapters.exchange.rendering.sdk.AppLifecycleTracker;
import com.velvovik.internal.content.nativead.BaseAdLoader;
import com.velvovik.internal.services.Logger2;
import com.velvovik.mediation.core.AdLoadListener;
import com.velvovik.mediation.core.ContentEvent;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.ScreenAdShowable;
import com.velvovik.mediation.api.MediationAdListener;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2;
import com.vungle.ads.AdConfig;
import com.vungle.ads.BaseAd;
import com.vungle.ads.BaseFullscreenAd;
import com.vungle.ads.InterstitialAd;
import com.vungle.ads.RewardedAdListener;
import com.vungle.ads.VungleError;

public final class VungleInterstitialAd extends MediationAd
        implements RewardedAdListener, ScreenAdShowable, ContentEvent {

    public final BaseFullscreenAd fullscreenAd;
    public AdLoadListener loadCallback;

    /**
     * Builds an interstitial from the Logger2 context, the request's unit id and a default
     * AdConfig, then delegates to the main constructor.
     */
    public VungleInterstitialAd(AdLoadListener loadCallback) {
        this(new InterstitialAd(Logger2.instance.getContext(), ((BaseAdLoader) loadCallback).unitId
                , new AdConfig()), loadCallback);
    }

    public VungleInterstitialAd(BaseFullscreenAd newAd, AdLoadListener loadCallback) {
        super();
        // Only the callback is checked, and it must also be a BaseAdLoader, since that cast
        // supplies the ad markup to load.
        if (loadCallback == null) throw new NullPointerException();
        fullscreenAd = newAd;
        this.loadCallback = loadCallback;
        // The listener is set before load so the load outcome is not lost.
        newAd.setAdListener(this);

        newAd.load(((BaseAdLoader) loadCallback).adMarkup);
    }

    @Override
    public void onAdStart(BaseAd baseAd) {
        MediationAdListener listener = getListener();
        if (listener != null) listener.onAdStarted(this);
    }

    @Override
    public void onAdEnd(BaseAd baseAd) {
        MediationAdListener listener = getListener();
        if (listener != null) listener.onAdClosed(this);
    }

    @Override
    public void onAdClicked(BaseAd baseAd) {
        MediationAdListener listener = getListener();
        if (listener != null) listener.onAdClicked(this);
    }

    @Override
    public void onAdRewarded(BaseAd baseAd) {
        MediationAdListener listener = getListener();
        if (listener != null) listener.onUserEarnedReward(this);
    }

    @Override
    public void onAdLeftApplication(BaseAd baseAd) {
        // Nothing
    }

    @Override
    public void onAdImpression(BaseAd baseAd) {
        MediationAdListener listener = getListener();
        if (listener != null) listener.onAdImpression(this);
    }

    @Override
    public void onAdLoaded(BaseAd baseAd) {
        // The creative id is set before the request is notified, so it is available when the
        // request receives this ad.
        setCreativeId(baseAd.getCreativeId());

        AdLoadListener callback = loadCallback;
        if (callback != null) callback.onLoaded(this);
        // Cleared after delivery so only the first load outcome reaches the request.
        loadCallback = null;
    }

    @Override
    public void onAdFailedToLoad(BaseAd baseAd, VungleError error) {
        AdLoadListener callback = loadCallback;
        if (callback != null) {
            ((BaseAdLoader) callback).reportError(c_2.d0(error));
        }
        loadCallback = null;
    }

    @Override
    public void onAdFailedToPlay(BaseAd baseAd, VungleError vungleError) {
        MediationAdListener listener = getListener();
        if (listener != null) listener.onAdFailedToShow(this, c_2.d0(vungleError));
    }

    @Override
    public void showScreen(MediationAdListener listener) {
        // The activity comes from the listener's context service, cast to AppLifecycleTracker.
        Activity context = ((AppLifecycleTracker) listener.getContextService()).getActivity();
        fullscreenAd.play(context);
    }

    @Override
    public void destroy() {
        super.destroy();
        fullscreenAd.setAdListener(null);
    }
}
