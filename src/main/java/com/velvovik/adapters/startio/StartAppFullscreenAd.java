/*
 * Wraps a StartAppAd interstitial or rewarded-video load and show for the mediation layer. Loading
 * starts in the constructor, using preferences built from the load listener and its markup.
 * onReceiveAd or onFailedToReceiveAd then reports the result once to adLoadListener and clears it.
 * showScreen later shows the loaded ad on the listener's current activity, and display, click,
 * hide and video-completion callbacks go to the mediation listener. destroy detaches the video
 * listener and drops startAppAd, so a later showScreen reports NOT_READY.
 */
package com.velvovik.adapters.startio;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvovik.adapters.exchange.rendering.sdk.AppLifecycleTracker;
import com.velvovik.internal.content.nativead.BaseAdLoader;
import com.velvovik.internal.services.Logger2;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.AdLoadListener;
import com.velvovik.mediation.core.ContentEvent;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.ScreenAdShowable;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t_2;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.startapp.sdk.adsbase.adlisteners.VideoListener;
import com.startapp.sdk.adsbase.model.AdPreferences;

import errors.AdError2;

import holders.AdsHolder;

public final class StartAppFullscreenAd extends MediationAd
        implements ContentEvent, ScreenAdShowable, AdEventListener,
        AdDisplayListener, VideoListener {

    /**
     * The pending load listener; it is non-null only until the first load result arrives.
     */
    public AdLoadListener adLoadListener;
    /**
     * Null after destroy; showScreen checks it before showing.
     */
    public StartAppAd startAppAd;

    public StartAppFullscreenAd(@NonNull AdLoadListener adLoadListener,
                                @NonNull StartAppAd.AdMode mode) {
        super();
        this.adLoadListener = adLoadListener;
        AdPreferences preferences = t_2.L(adLoadListener);

        // Rewarded mode sets the preference type here and the video listener below, so
        // onVideoCompleted is called on this object.
        if (mode == StartAppAd.AdMode.REWARDED_VIDEO) {
            preferences.setType(Ad.AdType.REWARDED_VIDEO);
        }

        // Ensures the holder is initialized
        AdsHolder.Companion.getClass();
        // Created with the application context; showScreen switches to an activity when one is
        // tracked.
        StartAppAd startAppAd = new StartAppAd(Logger2.INSTANCE.getApplication());
        if (mode == StartAppAd.AdMode.REWARDED_VIDEO) {
            startAppAd.setVideoListener(this);
        }
        this.startAppAd = startAppAd;
        // Passing this as the event listener sends load results to onReceiveAd or
        // onFailedToReceiveAd.
        startAppAd.loadAd(mode, preferences, this, ((BaseAdLoader) adLoadListener).adMarkup);
    }

    @Override
    public void showScreen(@NonNull MediationAdListener listener) {
        StartAppAd ad = startAppAd;
        if (ad == null) {
            listener.onAdFailed(this, AdError2.NOT_READY);
            return;
        }
        Activity activity = ((AppLifecycleTracker) listener.getContextService()).getActivity();
        // With no tracked activity, the ad keeps the application context it was built with.
        if (activity != null) ad.setContext(activity);
        ad.showAd(this);
    }

    @Override
    public void destroy() {
        super.destroy();
        StartAppAd ad = startAppAd;
        // Clearing the video listener stops rewarded callbacks from reaching this destroyed
        // object.
        if (ad != null) ad.setVideoListener(null);
        startAppAd = null;
    }

    @Override
    public void adClicked(@NonNull Ad ad) {
        MediationAdListener listener = getListener();
        if (listener != null) listener.onAdClicked(this);
    }

    @Override
    public void adDisplayed(@NonNull Ad ad) {
        MediationAdListener listener = getListener();
        if (listener != null) listener.onAdShown(this);
    }

    @Override
    public void adHidden(@NonNull Ad ad) {
        MediationAdListener listener = getListener();
        if (listener != null) listener.onAdHidden(this);
    }

    @Override
    public void adNotDisplayed(@Nullable Ad ad) {
        MediationAdListener listener = getListener();
        // Uses error code 0 with the ad's message, or a null message when no ad object was passed.
        if (listener != null)
            listener.onAdFailed(this, new AdError2(0, ad != null ? ad.getErrorMessage() : null));
    }

    @Override
    public void onReceiveAd(@NonNull Ad ad) {
        // The creative id is set before onAdLoaded runs.
        setCreativeId(ad.getAdId());
        AdLoadListener adRequest = adLoadListener;
        if (adRequest != null) adRequest.onAdLoaded(this);
        // Clearing after the call keeps any later callback from reporting a second time.
        adLoadListener = null;
    }

    @Override
    public void onFailedToReceiveAd(Ad nativeAd) {
        t_2.N();
        AdLoadListener adRequest = adLoadListener;
        if (adRequest != null) {
            // The message and the below-min-CPM flag are both null when no ad object came back.
            AdError2 error = t_2.M(
                    nativeAd == null ? null : nativeAd.getErrorMessage(),
                    nativeAd == null ? null : nativeAd.isBelowMinCPM());
            ((BaseAdLoader) adRequest).reportError(error);
        }
        adLoadListener = null;
    }

    @Override
    public void onVideoCompleted() {
        MediationAdListener listener = getListener();
        if (listener != null) listener.onAdCompleted(this);
    }
}
