/*
 * Wraps a loaded Yandex interstitial as a full-screen mediation ad. The creative id is taken from
 * the ad info at construction. showScreen attaches this object as the SDK event listener and shows
 * the ad, and each SDK event is then forwarded to the mediation listener if one is set.
 */
package com.velvovik.adapters.yango;

import android.app.Activity;

import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.ScreenAdShowable;
import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;

import errors.AdError2;

public final class YangoInterstitialAd extends MediationAd
        implements
        ScreenAdShowable,
        InterstitialAdEventListener {

    public final InterstitialAd interstitialAd;

    public YangoInterstitialAd(InterstitialAd ad) {
        interstitialAd = ad;
        String creativeId = YangoAdHelper.extractCreativeId(ad.getAdInfo());
        setCreativeId(creativeId);
    }

    @Override
    public final void showScreen(MediationAdListener listener) {
        // Without an activity the method returns silently: the ad is not shown and the listener
        // receives no failure callback.
        Activity activity = listener.getActivity(this);
        if (activity == null) return;

        // The event listener is attached only at show time, so no shown, click or dismiss events
        // are forwarded before this call.
        interstitialAd.setAdEventListener(this);
        interstitialAd.show(activity);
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
    public final void onAdImpression(ImpressionData impressionData) {
        YangoAdHelper.reportImpressionData(this, impressionData);
    }
}
