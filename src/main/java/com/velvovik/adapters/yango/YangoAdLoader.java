/*
 * Loads full-screen and native ads through the Yandex Mobile Ads SDK and returns each result to
 * the mediation request that asked for it. The object is its own SDK load listener. load stores
 * the request in pendingRequest, creates the SDK loader for adFormat if needed and starts loading.
 * One of the onAdLoaded overloads or onAdFailedToLoad then takes and clears pendingRequest, wraps
 * the SDK ad in the matching adapter class and reports to that request, so each request gets at
 * most one result.
 */
package com.velvovik.adapters.yango;

import com.velvovik.internal.services.Logger2;
import com.velvovik.internal.content.nativead.BaseAdLoader;
import com.velvovik.mediation.core.AdLoadListener;
import com.velvovik.mediation.core.AdRequest2;
import com.velvovik.mediation.core.ClickableAd;
import com.yandex.mobile.ads.appopenad.AppOpenAdLoadListener;
import com.yandex.mobile.ads.appopenad.AppOpenAdLoader;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;
import com.yandex.mobile.ads.nativeads.NativeAd;
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener;
import com.yandex.mobile.ads.nativeads.NativeAdLoader;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener;
import com.yandex.mobile.ads.rewarded.RewardedAdLoader;

public final class YangoAdLoader implements
        ClickableAd,
        AppOpenAdLoadListener,
        InterstitialAdLoadListener,
        NativeAdLoadListener,
        RewardedAdLoadListener {

    // 0: app open, 1: interstitial, 2: native, any other value: rewarded
    public final int adFormat;
    /**
     * SDK loader created on the first load and reused afterwards. Because adFormat is final, its
     * concrete type always matches the branch that casts it: an instance built with 1 only ever
     * holds an InterstitialAdLoader.
     */
    public Object loader;
    /**
     * Request waiting for the current load. load sets it and the callback that reports to it
     * clears it, so callbacks that arrive with nothing pending are ignored.
     */
    public AdRequest2 pendingRequest;

    public YangoAdLoader(int adFormat) {
        this.adFormat = adFormat;
    }

    @Override
    public final void load(AdRequest2 adRequest) {
        // Format 1 is interstitial, 2 is native and 0 is app open. The default branch comes before
        // cases 2 and 0 but is reached only by other values, and it loads a rewarded ad.
        switch (adFormat) {
            case 1:
                pendingRequest = (AdLoadListener) (BaseAdLoader) adRequest;
                InterstitialAdLoader interstitialLoader = (InterstitialAdLoader) loader;
                if (interstitialLoader == null) {
                    interstitialLoader = new InterstitialAdLoader(Logger2.instance.getApplication());
                    loader = interstitialLoader;
                }
                interstitialLoader.loadAd(
                        YangoAdHelper.buildAdRequest(adRequest),
                        this
                );
                break;
            default:
                pendingRequest = (AdLoadListener) (BaseAdLoader) adRequest;
                RewardedAdLoader rewardedLoader = (RewardedAdLoader) loader;
                if (rewardedLoader == null) {
                    rewardedLoader = new RewardedAdLoader(Logger2.instance.getApplication());
                    loader = rewardedLoader;
                }
                rewardedLoader.loadAd(
                        YangoAdHelper.buildAdRequest(adRequest),
                        this
                );
                break;
            case 2:
                pendingRequest = (BaseAdLoader) adRequest;
                NativeAdLoader nativeAdLoader = (NativeAdLoader) loader;
                if (nativeAdLoader == null) {
                    nativeAdLoader = new NativeAdLoader(Logger2.instance.getApplication());
                    loader = nativeAdLoader;
                }
                nativeAdLoader.loadAd(
                        YangoAdHelper.buildAdRequest(adRequest),
                        this
                );
                break;
            case 0:
                // When the orientation check fails, the method returns before it stores the
                // request or starts a load, so no callback from this class reaches that request.
                if (!YangoAdHelper.checkPortraitOrientation(adRequest)) return;
                pendingRequest = (AdLoadListener) (BaseAdLoader) adRequest;
                AppOpenAdLoader appOpenAdLoader = (AppOpenAdLoader) loader;
                if (appOpenAdLoader == null) {
                    appOpenAdLoader = new AppOpenAdLoader(Logger2.instance.getApplication());
                    loader = appOpenAdLoader;
                }
                appOpenAdLoader.loadAd(
                        YangoAdHelper.buildAdRequest(adRequest),
                        this
                );
                break;
        }
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        AdLoadListener request = (AdLoadListener) pendingRequest;
        if (request != null) {
            // Clearing the field before onLoaded means a repeated SDK callback for the same load
            // finds nothing pending and is dropped.
            pendingRequest = null;
            request.onLoaded(new YangoInterstitialAd(ad));
        }
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        AdLoadListener request = (AdLoadListener) pendingRequest;
        if (request != null) {
            pendingRequest = null;
            request.onLoaded(new YangoRewardedAd(ad));
        }
    }

    @Override
    public void onAdLoaded(NativeAd ad) {
        // Native results reach the request as a BaseAdLoader through onContentLoaded rather than
        // through AdLoadListener, which matches how case 2 of load stores it.
        BaseAdLoader request = (BaseAdLoader) pendingRequest;
        if (request == null) return;
        pendingRequest = null;
        request.onContentLoaded(new YangoNativeAd(ad), null);
    }

    @Override
    public final void onAdFailedToLoad(AdRequestError adRequestError) {
        // Native requests are handled as BaseAdLoader and every other format as AdLoadListener. In
        // both branches the error is reported only if a request is pending, and pendingRequest
        // ends up null either way.
        switch (adFormat) {
            default -> {
                AdLoadListener request = (AdLoadListener) pendingRequest;
                if (request != null) {
                    YangoAdHelper.reportLoadError(request, adRequestError);
                }
                pendingRequest = null;
            }
            case 2 -> {
                BaseAdLoader request = (BaseAdLoader) pendingRequest;
                if (request != null) {
                    YangoAdHelper.reportLoadError(request, adRequestError);
                }
                pendingRequest = null;
            }
        }
    }
}
