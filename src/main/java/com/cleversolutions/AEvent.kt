/*
 * Bridges AdMob mediation to AdmobHelper for banner, interstitial and rewarded ads, through both
 * the Adapter API and the deprecated custom event API. Each load passes the server's "parameter"
 * string to AdmobHelper, which either builds a banner view or decides via canLoad whether a
 * full-screen ad may load. The result is then reported as success or failure. On success, the
 * instance keeps the returned MediationAdCallback, or the legacy listener, and hands it to
 * AdmobHelper when AdMob later asks to show. Only one callback, listener and view are held, so
 * each new load replaces the last, and onDestroy clears them all.
 */
package com.cleversolutions

import android.content.Context
import android.os.Bundle
import android.view.View
import com.cleversolutions.adapters.admob.AdmobHelper
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.mediation.Adapter
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.ads.mediation.MediationAdCallback
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAdRequest
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationBannerAdCallback
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration
import com.google.android.gms.ads.mediation.MediationConfiguration
import com.google.android.gms.ads.mediation.MediationInterstitialAd
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration
import com.google.android.gms.ads.mediation.MediationRewardedAd
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration
import com.google.android.gms.ads.mediation.VersionInfo
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener
import com.google.android.gms.ads.mediation.customevent.CustomEventListener

/**
 * Suppression is needed because the CustomEventBanner and CustomEventInterstitial interfaces
 * implemented here are deprecated in the Google Mobile Ads SDK.
 */
@Suppress("DEPRECATION")
class AEvent : Adapter(), CustomEventInterstitial, CustomEventBanner,
    MediationInterstitialAd, MediationRewardedAd, MediationBannerAd {


    // region Internal Version
    override fun getVersionInfo(): VersionInfo {
        // The adapter reports the same version as the SDK.
        return getSDKVersionInfo()
    }

    override fun getSDKVersionInfo(): VersionInfo {
        // A dotted string with fewer than three parts is padded with zeros, so "3.1" would give
        // VersionInfo(3, 1, 0). A non-numeric part would make toInt throw.
        val ver: List<String> = "2.8.5".split(".")
        return VersionInfo(
            ver[0].toInt(),
            (if (1 < ver.size) ver[1].toInt() else 0),
            (if (2 < ver.size) ver[2].toInt() else 0)
        )
    }
    // endregion


    // region ## AdMob Mediation ##
    private var adCallback: MediationAdCallback? = null
    /**
     * Set by both legacy request methods, so it holds whichever listener, banner or interstitial,
     * was set last.
     */
    private var eventListener: CustomEventListener? = null
    private var adView: View? = null
    /**
     * Throws NullPointerException unless loadBannerAd has stored a view and onDestroy has not
     * cleared it since.
     */
    override fun getView(): View {
        return adView!!
    }

    override fun initialize(
        context: Context,
        initializationCompleteCallback: InitializationCompleteCallback,
        mediationConfigurations: MutableList<MediationConfiguration>
    ) {
        // Reports success at once, without reading the context or the configurations.
        initializationCompleteCallback.onInitializationSucceeded()
    }

    override fun loadBannerAd(
        config: MediationBannerAdConfiguration,
        callback: MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>
    ) {
        // The view is kept in the field so that getView can return it after AdMob receives this
        // object through onSuccess.
        adView = AdmobHelper.createBanner(
            config.context,
            config.serverParameters.getString("parameter")
        )
        if (adView != null) {
            adCallback = callback.onSuccess(this)
        } else {
            callback.onFailure(AdmobHelper.createError())
        }
    }

    override fun loadInterstitialAd(
        config: MediationInterstitialAdConfiguration,
        callback: MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>
    ) {
        // Cleared first so that a failed load leaves no earlier callback for showAd to use.
        adCallback = null
        if (AdmobHelper.canLoad(
                config.serverParameters.getString("parameter"),
                2
            )
        ) {
            adCallback = callback.onSuccess(this)
        } else {
            callback.onFailure(AdmobHelper.createError())
        }
    }

    override fun loadRewardedAd(
        config: MediationRewardedAdConfiguration,
        callback: MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>
    ) {
        if (AdmobHelper.canLoad(
                config.serverParameters.getString("parameter"),
                4
            )
        ) {
            adCallback = callback.onSuccess(this)
        } else {
            callback.onFailure(AdmobHelper.createError())
        }
    }

    /**
     * Serves both interstitial and rewarded ads and passes whatever callback the latest load
     * stored, which may be null.
     */
    override fun showAd(context: Context) {
        AdmobHelper.showAd(adCallback)
    }

    override fun requestBannerAd(
        context: Context, listener: CustomEventBannerListener, serverParameter: String?,
        size: AdSize, mediationAdRequest: MediationAdRequest, customEventExtras: Bundle?
    ) {
        eventListener = listener

        // This local view shadows the field, so a legacy banner goes straight to the listener and
        // getView never sees it.
        val adView = AdmobHelper.createBanner(context, serverParameter)
        if (adView != null) {
            listener.onAdLoaded(adView)
        } else {
            listener.onAdFailedToLoad(AdmobHelper.createError())
        }
    }

    override fun requestInterstitialAd(
        context: Context, listener: CustomEventInterstitialListener, serverParameter: String?,
        mediationAdRequest: MediationAdRequest, customEventExtras: Bundle?
    ) {
        eventListener = listener
        // Uses the same canLoad argument, 2, as loadInterstitialAd, so both API paths apply the
        // same check.
        if (AdmobHelper.canLoad(serverParameter, 2)) {
            listener.onAdLoaded()
        } else {
            listener.onAdFailedToLoad(AdmobHelper.createError())
        }
    }

    override fun showInterstitial() {
        AdmobHelper.showInterstitial(eventListener)
    }

    override fun onPause() {}
    override fun onResume() {}
    /**
     * Pause and resume do nothing; destroy drops every held reference, so the instance can be
     * loaded again from a clean state.
     */
    override fun onDestroy() {
        adCallback = null
        eventListener = null
        adView = null
    }
    // endregion
}
