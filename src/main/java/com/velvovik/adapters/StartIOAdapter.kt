/*
 * Connects the mediation core to the Start.io SDK. initAds enables mediation mode and initializes
 * the SDK with this adapter as the completion callback, so run() later reports success to the init
 * request. It then writes privacy flags into the SDK extras. Native loads build
 * NativeAdPreferences from the request and the shared StartAppHolder targeting, and return a
 * StartAppNativeAdListener tied to the request. Fullscreen loads only choose AUTOMATIC or
 * REWARDED_VIDEO mode, and banners shorter than 50 go to the base class.
 */
package com.velvovik.adapters

import android.location.Location
import android.util.Log
import com.velvovik.adapters.exchange.nativead.PrivacyConsent
import com.velvovik.adapters.startio.StartAppBannerAd
import com.velvovik.adapters.startio.StartAppFullscreenAd
import com.velvovik.adapters.startio.StartAppNativeAdListener
import com.velvovik.internal.content.AdContentBase
import com.velvovik.internal.content.AdInitializer
import com.velvovik.internal.content.nativead.BaseAdLoader
import com.velvovik.internal.services.ServiceHub
import com.velvovik.mediation.PrivacyProvider
import com.velvovik.mediation.core.ContentEvent
import com.velvovik.mediation.core.ContentLoadRequest
import com.velvovik.mediation.core.ContentLoadRequestV2
import com.velvovik.mediation.core.AdUnit
import com.velvovik.mediation.core.AdRequestParams
import com.velvovik.mediation.core.MediationAdapter
import com.velvovik.mediation.core.MediationAd2
import com.startapp.sdk.ads.interstitials.OverlayActivity
import com.startapp.sdk.ads.nativead.NativeAdPreferences
import com.startapp.sdk.ads.nativead.StartAppNativeAd
import com.startapp.sdk.adsbase.SDKAdPreferences
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.StartAppSDK
import com.velvovik.internal.content.banner.BannerContent
import targeting.StartAppHolder
import java.util.HashSet
import org.json.JSONException

class StartIOAdapter : MediationAdapter(), Runnable {
    override fun initAds(request: AdUnit) {
        // Returns silently with no app id, so the init callback is never registered and no success
        // is reported.
        val devID = (request as AdInitializer).appId ?: return
        val activity = ServiceHub.contextService.getApplication()
        val sdkAdPrefs = SDKAdPreferences()
        // Inside apply, this is the targeting options object, hence the qualified
        // this@StartIOAdapter passed as the callback.
        StartAppHolder.targetingOptions.apply {
            // Mediation mode must be enabled before initParams(...).init(); it carries this
            // adapter's version string.
            StartAppSDK.enableMediationMode(activity, "CAS", getAdapterVersion())
            StartAppSDK.initParams(activity, devID)
                .setSdkAdPrefs(sdkAdPrefs)
                .setCallback(this@StartIOAdapter)
                .init()
            // Test ads are turned on after init() only when the hub is in test mode.
            if (ServiceHub.isTestMode()) StartAppSDK.setTestAdsEnabled(true)
        }

        // Privacy is written after SDK init; onUserPrivacyChanged catches and logs its own
        // failures, so this call does not throw.
        onUserPrivacyChanged(ServiceHub.privacy)
    }

    override fun loadAd(request: AdRequestParams): ContentEvent {
        val adListener = StartAppNativeAdListener()
        // The listener keeps the request so native results are routed back to it.
        adListener.listener = request

        val nativePrefs: NativeAdPreferences = NativeAdPreferences()
            .run {
                request as BaseAdLoader
                // A minimum CPM floor is set only for loads without markup and with a positive
                // costPerMille; with markup present no floor is applied.
                if (request.adMarkup == null) {
                    val costPerMille = request.costPerMille
                    if (costPerMille > 0.0) {
                        setMinCpm(costPerMille)
                    }
                }
                setAdTag(request.unitId)
                // The placement id comes from the request's adapterName, while the ad tag is its
                // unitId.
                setPlacementId((request as AdContentBase).adapterName)
                if (ServiceHub.isTestMode()) setTestMode(true)
                if (request.isEnabled) muteVideo()

                with(StartAppHolder.targetingOptions) {
                    (e as HashSet<*>?)?.let {
                        setKeywords(it.joinToString(","))
                    }
                    (d as Location?)?.let {
                        setLatitude(it.latitude)
                        setLongitude(it.longitude)
                    }
                }

                setAdsNumber(1)
                setAutoBitmapDownload(true)
                // The default primary size 3 is overwritten when native_media_size is present,
                // mapped through getImageSizeIndex; the icon size works the same way with default
                // 2 and native_icon_size.
                setPrimaryImageSize(3)
                request.getParameter("native_media_size")?.let {
                    setPrimaryImageSize(StartAppNativeAdListener.getImageSizeIndex(it.toString()))
                }
                setSecondaryImageSize(2)
                request.getParameter("native_icon_size")?.let {
                    setSecondaryImageSize(StartAppNativeAdListener.getImageSizeIndex(it.toString()))
                }

                // run returns this, so nativePrefs receives the configured preferences object.
                this
            }

        StartAppNativeAd(ServiceHub.contextService.getApplication()).apply {
            setPreferences(nativePrefs)
            // Inside apply, loadAd resolves to StartAppNativeAd's own method, not the adapter's;
            // adMarkup is null for non-bidding loads.
            loadAd(adListener, (request as BaseAdLoader).adMarkup)
        }
        return adListener
    }

    override fun loadAd(request: ContentLoadRequest): ContentEvent {
        // No SDK call happens here; the returned StartAppFullscreenAd holds the request and the
        // AUTOMATIC mode, and the rewarded overload below uses REWARDED_VIDEO.
        return StartAppFullscreenAd(request, StartAppAd.AdMode.AUTOMATIC)
    }

    @Throws(JSONException::class)
    override fun loadAd(request: MediationAd2): ContentEvent? {
        if ((request as BannerContent).size.height < 50) {
            super.loadAd(request)
            return null
        }
        // Heights of 50 and above get a StartAppBannerAd, which is built without the request.
        return StartAppBannerAd()
    }

    override fun loadAd(request: ContentLoadRequestV2): ContentEvent {
        return StartAppFullscreenAd(request, StartAppAd.AdMode.REWARDED_VIDEO)
    }

    override fun onUserPrivacyChanged(privacy: PrivacyProvider) {
        try {
            // If the init request is not an AdContentBase, the cast throws before any write and
            // the catch logs it.
            getInitRequest() as AdContentBase
            val prefs = StartAppSDK.getExtras(ServiceHub.contextService.getApplication()).edit()
            privacy as PrivacyConsent
            // Each flag is written only when its value is non-null, so an unknown consent leaves
            // the stored value untouched.
            privacy.getPrivacyConsent()?.let {
                prefs.putBoolean("medPas", it)
            }
            privacy.getCcpaConsent()?.let {
                prefs.putBoolean("medCCPA", it)
            }
            privacy.appliesCoppa?.let {
                prefs.putBoolean("medAgeRestrict", it)
            }
            prefs.apply()
        } catch (e: Throwable) {
            ServiceHub.log(5, this, "onUserPrivacyChanged ${Log.getStackTraceString(e)}")
        }
    }

    /**
     * Called as the SDK init callback registered in initAds; it reports success without checking
     * any result.
     */
    override fun run() {
        (getInitRequest() as AdInitializer).onInitSuccess()
    }

    override fun getSDKVersion(): String {
        return StartAppSDK.getVersion()
    }

    override fun getActivityClass(): Class<*> {
        return OverlayActivity::class.java
    }

    override fun getAdapterVersion() = "5.3.1.0"

    override fun getMinSDKVersion(): String = "5.3.1"
}
