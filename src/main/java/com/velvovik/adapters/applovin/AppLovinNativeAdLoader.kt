/*
 * Loads AppLovin native ads through one MaxNativeAdLoaderImpl per instance and routes that
 * loader's callbacks to the matching mediation ad. The constructor builds and configures the SDK
 * loader, configureLoader stores the request as loadCallback and adds per-request parameters, and
 * loadNativeAd starts the load. Load callbacks consume loadCallback, so each request gets at most
 * one outcome, and an ad loaded with nothing pending is destroyed. Every delivered ad is kept as a
 * weak reference in weakAds under lock, and findNativeAd searches that list so revenue, click and
 * expiry events reach the right ad's listener.
 */
package com.velvovik.adapters.applovin

import com.applovin.impl.mediation.ads.MaxNativeAdLoaderImpl
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.sdk.AppLovinSdk
import com.velvovik.adapters.applovin.core.AdRegistry
import com.velvovik.adapters.applovin.core.AppLovinNativeAdWrapper
import com.velvovik.internal.content.nativead.BaseAdLoader
import com.velvovik.internal.services.Logger2
import com.velvovik.mediation.core.AdRequest2
import com.velvovik.mediation.core.AdRequestParams
import com.velvovik.mediation.core.ClickableAd
import com.velvovik.mediation.core.MediationAdLoader
import errors.AdError2
import java.lang.ref.WeakReference
import com.velvovik.adapters.applovin.AppLovinUtilsKt.formatPrice
import com.velvovik.adapters.applovin.AppLovinUtilsKt.getFalseExtraKeys
import com.velvovik.adapters.applovin.AppLovinUtilsKt.getTrueExtraKeys

class AppLovinNativeAdLoader(request: AdRequestParams) : MaxNativeAdListener(), MediationAdLoader, ClickableAd, MaxAdRevenueListener {

    @JvmField
    val adUnitId: String = (request as BaseAdLoader).unitId

    /**
     * Holds the request still waiting for a result; set to null once a load succeeds or fails.
     */
    @JvmField
    var loadCallback: AdRequestParams? = request

    /**
     * Weak references let delivered ads be garbage collected; every access goes through lock.
     */
    @JvmField
    val weakAds = ArrayList<WeakReference<AppLovinNativeAd>>()

    @JvmField
    val lock = Any()

    @JvmField
    val loader: MaxNativeAdLoaderImpl

    init {
        val adData = AppLovinSdk.getInstance(Logger2.shared.getContext()).a()
        loader = MaxNativeAdLoaderImpl(adUnitId, adData)
        // Both listeners are this object, so revenue and native ad callbacks all arrive in the
        // methods below.
        loader.setRevenueListener(this)
        loader.setNativeAdListener(this)

        loader.setExtraParameter("disable_auto_retries", "true")
        getTrueExtraKeys(request)?.let { list ->
            for (key in list) {
                loader.setExtraParameter(key, "true")
            }
        }
        getFalseExtraKeys(request)?.let { list ->
            for (key in list) {
                loader.setExtraParameter(key, "false")
            }
        }
    }

    /**
     * Replaces loadCallback with this request, so it must run before loadNativeAd for the result
     * to reach that request.
     */
    override fun configureLoader(request: AdRequest2) {
        val adLoader = request as BaseAdLoader
        loadCallback = adLoader
        val placement = adLoader.placement
        if (placement != null) {
            loader.setPlacement(placement)
        }
        formatPrice(request)?.let { cpm ->
            loader.setExtraParameter("jC7Fp", cpm)
            loader.setLocalExtraParameter("cas_floor", adLoader.costPerMille)
        }
        loader.setLocalExtraParameter("admob_ad_choices_placement", adLoader.loadPriority)
        loader.setLocalExtraParameter("cas_mute", adLoader.isEnabled)
    }

    override fun loadNativeAd(request: AdRequest2) {
        // The request argument is not used; the load relies only on what the constructor and
        // configureLoader set on loader.
        loader.loadAd(null)
    }

    /**
     * Returns the last live ad whose maxAd is the same instance as ad, or null. Cleared references
     * are removed in the same pass, so the list shrinks as ads are collected.
     */
    fun findNativeAd(ad: MaxAd): AppLovinNativeAd? {
        var result: AppLovinNativeAd? = null
        synchronized(lock) {
            // Drops references to collected ads while looking up the one for this MaxAd.
            weakAds.removeAll { ref ->
                val weakAd = ref.get() ?: return@removeAll true
                if (weakAd.maxAd === ad) {
                    result = weakAd
                }
                false
            }
        }
        return result
    }

    /**
     * Revenue details from the MaxAd are applied to the ad before its listener hears of it; an ad
     * not found in weakAds gets no event.
     */
    override fun onAdRevenuePaid(ad: MaxAd) {
        val nativeAd = findNativeAd(ad)
        if (nativeAd != null) {
            AdRegistry.applyInformation(nativeAd, ad, nativeAd.nativeData, null)
            nativeAd.listener?.onAdRevenuePaid(nativeAd)
        }
    }

    override fun onNativeAdClicked(ad: MaxAd) {
        findNativeAd(ad)?.let { nativeAd ->
            nativeAd.listener?.onAdClicked(nativeAd)
        }
    }

    override fun onNativeAdExpired(ad: MaxAd) {
        findNativeAd(ad)?.let { nativeAd ->
            nativeAd.listener?.onAdExpired(nativeAd)
        }
    }

    /**
     * Reports only while a request is pending, converting the MaxError through toAdError; later
     * failures are ignored.
     */
    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
        loadCallback?.let { listener ->
            loadCallback = null
            val adError = AppLovinUtilsKt.toAdError(error)
            (listener as BaseAdLoader).reportError(adError)
            error.waterfall
        }
    }

    override fun onNativeAdLoaded(contentView: MaxNativeAdView?, ad: MaxAd) {
        // With no request pending, because it was already answered, the loaded ad is destroyed so
        // it does not stay loaded.
        val listener = loadCallback
        if (listener == null) {
            loader.destroy(ad)
            return
        }
        loadCallback = null
        if (contentView != null) {
            Logger2.log(5, listener, "Loaded template ad")
        }
        val nativeAd = ad.nativeAd
        // A MaxAd without native assets fails the request and is destroyed.
        if (nativeAd == null) {
            AdRegistry.failAd(ad, AdError2(0,
                "Loaded but Ad assets is nil"), listener)
            loader.destroy(ad)
            return
        }
        val mediationAd = AppLovinNativeAd(nativeAd, ad, this)
        // Extra fields are copied only when takeWinningAd returns non-null and the native object
        // is an AppLovinNativeAdWrapper. hasAdChoices is copied only when non-null; otherwise the
        // current value stays.
        if (AdRegistry.takeWinningAd(mediationAd, ad,
                listener) != null
        ) {
            mediationAd.maxAd?.nativeAd?.let { wrapper ->
                if (wrapper is AppLovinNativeAdWrapper) {
                    val data = wrapper.coreNativeAd
                    mediationAd.nativeData = data
                    mediationAd.hasVideoContent = data.hasVideoContent
                    mediationAd.mediaContentHeightRequired = data.mediaContentHeightRequired
                    mediationAd.reviewCount = data.reviewCount
                    mediationAd.adLabel = data.adLabel
                    mediationAd.price = data.price
                    mediationAd.store = data.store
                    data.hasAdChoices?.let { newValue ->
                        mediationAd.hasAdChoices = newValue
                    }
                }
            }
        }
        // Registered before onContentLoaded, so callbacks fired during or after delivery can find
        // this ad.
        synchronized(lock) {
            weakAds.add(WeakReference(mediationAd))
        }
        (listener as BaseAdLoader).onContentLoaded(mediationAd, null)
    }
}
