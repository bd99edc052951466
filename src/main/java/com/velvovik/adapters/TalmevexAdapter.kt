/*
 * Connects the mediation core to the Talmevex SDK for both bid-routed and direct loads. initAds
 * refuses to start under COPPA. Otherwise it applies privacy flags and initializes the SDK with
 * this adapter as the InitListener, whose onInitSuccess and onInitFail forward the outcome to the
 * stored init request. fetchAdBid routes a bid request to one of the four loadAd overloads by ad
 * type. Each overload builds a placement request from the unitId, loads it with the matching SDK
 * loader and returns an InMobiAdLoader that receives the load callback.
 */
package com.velvovik.adapters

import ads.AdError
import com.applovin.impl.adview.w_2
import com.velvovik.adapters.exchange.nativead.PrivacyConsent
import com.velvovik.adapters.inmobi.InMobiAdLoader
import com.velvovik.internal.content.AdContentBase
import com.velvovik.internal.content.AdInitializer
import com.velvovik.internal.content.banner.BannerContent
import com.velvovik.internal.content.nativead.BaseAdLoader
import com.velvovik.internal.services.ServiceHub
import com.velvovik.mediation.PrivacyProvider
import com.velvovik.mediation.core.AdUnit
import com.velvovik.mediation.core.ContentEvent
import com.velvovik.mediation.core.ContentLoadRequest
import com.velvovik.mediation.core.ContentLoadRequestV2
import com.velvovik.mediation.core.MediationAd2
import com.velvovik.mediation.core.MediationAdapterBase
import com.velvovik.mediation.core.AdRequestParams
import com.velvovik.mediation.core.BidRequest
import com.talmevex.adsdk.Talmevex
import com.talmevex.adsdk.api.banner.BannerAdLoad
import com.talmevex.adsdk.api.banner.BannerAdLoader
import com.talmevex.adsdk.api.base.ContainerActivity
import com.talmevex.adsdk.api.base.InitConfig
import com.talmevex.adsdk.api.interstitial.InstlAdLoad
import com.talmevex.adsdk.api.interstitial.InstlAdLoader
import com.talmevex.adsdk.api.nativead.NativeAdLoad
import com.talmevex.adsdk.api.nativead.NativeAdLoader
import com.talmevex.adsdk.api.reward.RwdAdLoad
import com.talmevex.adsdk.api.reward.RwdAdLoader
import org.json.JSONException

class TalmevexAdapter : MediationAdapterBase(), Talmevex.InitListener {

    override fun initAds(request: AdUnit) {
        val appId = (request as AdInitializer).appId ?: return
        val privacy = ServiceHub.privacy
        // When gdprConsent is true, init is reported as failed with code 2 and Talmevex.initialize
        // is never called.
        if (privacy.appliesCoppa == true) {
            request.reportError(AdError(2, "Blocked under COPPA restrictions"))
            return
        }

        val initConfig = InitConfig.Builder()
            .setAppId(appId)
            .build()

        // Flags are set before initialize so the SDK starts with the current GDPR and CCPA state.
        onUserPrivacyChanged(privacy)
        // Passing this makes the adapter's onInitSuccess and onInitFail the completion path for
        // the init request.
        Talmevex.initialize(ServiceHub.contextService.getApplication(), initConfig, this)
    }

    @Throws(JSONException::class)
    override fun fetchAdBid(request: BidRequest): ContentEvent? {
        request as BaseAdLoader
        // When w_2.b accepts the ad type, the request loads as a banner; otherwise the result of
        // w_2.g picks the overload: 1 ContentLoadRequest, 2 ContentLoadRequestV2, 4
        // AdRequestParams.
        if (w_2.b(request.adType)) {
            return loadAd(request as MediationAd2)
        }
        return when (w_2.g(request.adType)) {
            1 -> loadAd(request as ContentLoadRequest)
            2 -> loadAd(request as ContentLoadRequestV2)
            4 -> loadAd(request as AdRequestParams)
            else -> {
                super.fetchAdBid(request)
                null
            }
        }
    }

    @Throws(JSONException::class)
    override fun loadAd(request: MediationAd2): ContentEvent? {
        // sizeType 3 is passed to the base class; every other size loads with only the placement
        // id, so the banner size is not sent to the SDK.
        if ((request as BannerContent).sizeType == 3) {
            super.loadAd(request)
            return null
        }
        // A new InMobiAdLoader per load serves as both the SDK load callback and the returned
        // event; the other three overloads follow the same order of building the request, building
        // the loader and loading.
        val listener = InMobiAdLoader(request)
        val bannerRequest = BannerAdLoad.Builder()
            .withPlacementId((request as BaseAdLoader).unitId)
            .build()
        val adLoader = BannerAdLoader.Builder()
            .withAdLoadCallback(listener)
            .build()
        adLoader.loadAd(bannerRequest)
        return listener
    }

    override fun loadAd(request: ContentLoadRequest): ContentEvent {
        val listener = InMobiAdLoader(request)
        val interstitialAdLoad = InstlAdLoad.Builder()
            .withPlacementId((request as BaseAdLoader).unitId)
            .build()
        val adLoader = InstlAdLoader.Builder()
            .withAdLoadCallback(listener)
            .build()
        adLoader.loadAd(interstitialAdLoad)
        return listener
    }

    override fun loadAd(request: ContentLoadRequestV2): ContentEvent {
        val listener = InMobiAdLoader(request)
        val rewardedAdLoad = RwdAdLoad.Builder()
            .withPlacementId((request as BaseAdLoader).unitId)
            .build()
        val adLoader = RwdAdLoader.Builder()
            .withAdLoadCallback(listener)
            .build()
        adLoader.loadAd(rewardedAdLoad)
        return listener
    }

    override fun loadAd(request: AdRequestParams): ContentEvent {
        val listener = InMobiAdLoader(request)
        val nativeAdLoad = NativeAdLoad.Builder()
            .withPlacementId((request as BaseAdLoader).unitId)
            .build()
        val adLoader = NativeAdLoader.Builder()
            .withAdLoadCallback(listener)
            .build()
        adLoader.loadAd(nativeAdLoad)
        return listener
    }


    override fun isInitialized(): Boolean {
        return Talmevex.isInitialized()
    }

    override fun onInitSuccess() {
        (getInitRequest() as AdInitializer).onInitSuccess()
    }

    override fun onInitFail(code: Int, message: String?) {
        // Message and code are combined, e.g. message "timeout" with code 3 gives "timeout (c3)";
        // a null message becomes the text "null".
        val error = AdError(message + " (c" + code + ")")
        (getInitRequest() as AdInitializer).reportError(error)
    }

    override fun onUserPrivacyChanged(privacy: PrivacyProvider) {
        // Throws ClassCastException before any flag is set when the init request is not an
        // AdContentBase; nothing here catches it.
        getInitRequest() as AdContentBase
        val context = ServiceHub.contextService.getApplication()
        privacy as PrivacyConsent
        // A null value skips the matching SDK call.
        privacy.getPrivacyConsent()?.let {
            Talmevex.setGDPRFlag(context, it)
        }
        privacy.getCcpaConsent()?.let {
            // The CCPA flag is the inverse of consent: consent true sends false, and consent false
            // sends true.
            Talmevex.setCCPAFlag(context, !it)
        }
    }

    override fun getSDKVersion(): String {
        return Talmevex.getSDKVersionName()
    }

    override fun getActivityClass(): Class<*> {
        return ContainerActivity::class.java
    }

    override fun supportBidding(): Int {
        return 1071
    }

    override fun getAdapterVersion() = "1.4.0.5"

}
