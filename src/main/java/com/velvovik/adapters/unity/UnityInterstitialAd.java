/*
 * Wraps a loaded Unity Ads interstitial so the mediation layer can show it full screen and receive
 * its events. The constructor registers this object for expiry, and showScreen presents the ad
 * with this object as the show listener. Each show callback goes to the current listener: start
 * becomes an impression, completion a close, and failure a show error. Events are dropped while
 * getListener returns null.
 */
package com.velvovik.adapters.unity;

import android.app.Activity;

import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.ScreenAdShowable;
import com.velvovik.mediation.api.MediationAdListener;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.r1_2;
import com.unity3d.ads.AdExpiredListener;
import com.unity3d.ads.InterstitialAd;
import com.unity3d.ads.InterstitialShowListener;
import com.unity3d.ads.ShowConfiguration;
import com.unity3d.ads.ShowFinishState;
import com.unity3d.ads.UnityAdsError;

public final class UnityInterstitialAd extends MediationAd
        implements ScreenAdShowable, InterstitialShowListener, AdExpiredListener {

    public final InterstitialAd interstitialAd;

    public UnityInterstitialAd(InterstitialAd ad) {
        super();
        // A null ad is rejected up front because the final field is used by showScreen and by the
        // expiry registration just below.
        if (ad == null) throw new NullPointerException();
        interstitialAd = ad;
        ad.setOnAdExpired(this);
    }

    @Override
    public void onAdExpired(Object interstitialAd) {
        MediationAdListener listener = getListener();
        if (listener != null) listener.onAdExpired(this);
    }

    @Override
    public void onClicked(Object view) {
        MediationAdListener listener = getListener();
        if (listener != null) listener.onAdClicked(this);
    }

    @Override
    public void onCompleted(Object view, ShowFinishState state) {
        MediationAdListener listener = getListener();
        // Every finish state is reported as a close, whether the ad was skipped or completed; the
        // state is not inspected.
        if (listener != null) listener.onAdClosed(this);
    }

    @Override
    public void onFailed(Object adUnit, UnityAdsError error) {
        MediationAdListener listener = getListener();
        if (listener != null) listener.onAdFailedToShow(this, r1_2.u0(error));
    }

    @Override
    public void onStarted(Object view) {
        MediationAdListener listener = getListener();
        if (listener != null) listener.onAdImpression(this);
    }

    @Override
    public void showScreen(MediationAdListener listener) {
        Activity context = listener.findActivity(this);
        // Without an activity the show is skipped and no failure is reported to the listener.
        if (context == null) return;
        // Default configuration with no options set.
        ShowConfiguration config = new ShowConfiguration.Builder().build();
        interstitialAd.show(context, config, this);
    }
}
