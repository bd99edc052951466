/*
 * Connects the mediation core to the Moloco SDK, which it uses for bidding loads only. initAds
 * applies the current privacy settings and then initializes Moloco with the app id and a
 * MediationInfo. The later bid-token and create calls reuse that MediationInfo, so initAds should
 * run first. collectSignals returns a bid token through MolocoBidTokenCallback. Each loadAd
 * overload first requires ad markup from getBidResponse, then passes one listener object to the
 * Moloco create call and returns that same object as the ContentEvent.
 */
package com.velvovik.adapters

import com.applovin.impl.adview.w_2
import com.velvovik.adapters.exchange.nativead.PrivacyConsent
import com.velvovik.adapters.moloco.MolocoBannerAd
import com.velvovik.adapters.moloco.MolocoBidTokenCallback
import com.velvovik.adapters.moloco.MolocoInitCallback
import com.velvovik.adapters.moloco.MolocoNativeAdLoader
import com.velvovik.adapters.moloco.MolocoRewardedInterstitialAd
import com.velvovik.internal.content.AdInitializer
import com.velvovik.internal.content.ParameterHolder
import com.velvovik.internal.content.banner.BannerContent
import com.velvovik.internal.content.nativead.BaseAdLoader
import com.velvovik.internal.services.ServiceHub
import com.velvovik.mediation.core.AdRequest2
import com.velvovik.mediation.core.AdRequestParams
import com.velvovik.mediation.core.AdUnit
import com.velvovik.mediation.core.ContentEvent
import com.velvovik.mediation.core.ContentLoadRequest
import com.velvovik.mediation.core.ContentLoadRequestV2
import com.velvovik.mediation.core.MediationAdapter
import com.velvovik.mediation.core.MediationAd2
import com.velvovik.mediation.core.ServiceRequest
import com.velvovik.mediation.PrivacyProvider
import com.moloco.sdk.BuildConfig
import com.moloco.sdk.publisher.BannerAdSize
import com.moloco.sdk.publisher.MediationInfo
import com.moloco.sdk.publisher.Moloco
import com.moloco.sdk.publisher.init.MolocoInitParams
import com.moloco.sdk.publisher.privacy.MolocoPrivacy
import org.json.JSONException

class MolocoAdapter : MediationAdapter() {

    /**
     * Shared by init, token collection and every create call; initAds replaces it when the
     * cas_mediation parameter exists, otherwise the "CAS" default stays.
     */
    var mediationInfo = MediationInfo("CAS")

    override fun initAds(request: AdUnit) {
        // With no app id the method returns before privacy or SDK setup, and nothing is reported
        // to the request.
        val appId = (request as AdInitializer).appId ?: return
        (request as ParameterHolder).getParameter("cas_mediation")?.let {
            mediationInfo = MediationInfo(it.toString())
        }
        // Privacy is applied before Moloco.initialize so the SDK starts with the current consent
        // values.
        onUserPrivacyChanged(ServiceHub.privacy)

        Moloco.initialize(
            MolocoInitParams(
                ServiceHub.contextService.getApplication(),
                appId,
                mediationInfo
            ),
            MolocoInitCallback(request)
        )
    }

    override fun onUserPrivacyChanged(privacy: PrivacyProvider) {
        // Throws ClassCastException if the provider is not a PrivacyConsent; the smart cast then
        // exposes the consent getters.
        privacy as PrivacyConsent

        MolocoPrivacy.setPrivacy(
            MolocoPrivacy.PrivacySettings(
                privacy.getPrivacyConsent(),
                privacy.appliesCoppa,
                privacy.getCcpaConsent()
            )
        )
    }

    override fun collectSignals(request: ServiceRequest) {
        Moloco.getBidToken(
            mediationInfo,
            ServiceHub.contextService.getApplication(),
            MolocoBidTokenCallback(request)
        )
    }

    override fun loadAd(request: ContentLoadRequest): ContentEvent? {
        // Returns null with no SDK call when the request has no ad markup; getBidResponse has
        // already reported why.
        val bid = getBidResponse(request) ?: return null
        // One object serves as the Moloco listener and as the returned event, so load results
        // reach the request through it.
        val adapter = MolocoRewardedInterstitialAd(request, bid)
        Moloco.createInterstitial(
            mediationInfo,
            (request as BaseAdLoader).unitId,
            null,
            adapter
        )
        return adapter
    }

    override fun loadAd(request: ContentLoadRequestV2): ContentEvent? {
        val bid = getBidResponse(request) ?: return null
        val adapter = MolocoRewardedInterstitialAd(request, bid)
        // Rewarded requests map to Moloco's rewarded interstitial, while the overload above
        // creates a plain interstitial, yet both use MolocoRewardedInterstitialAd as the listener.
        Moloco.createRewardedInterstitial(
            mediationInfo,
            (request as BaseAdLoader).unitId,
            null,
            adapter
        )
        return adapter
    }

    @Throws(JSONException::class)
    override fun loadAd(request: MediationAd2): ContentEvent? {
        val banner = request as BannerContent
        val size = banner.size
        // Checked in order: sizeType 3 goes to the base class, then inline and anchored adaptive
        // sizes take the banner width, and only fixed sizes reach the sizeType mapping; e.g. a
        // non-adaptive banner with sizeType 2 becomes MREC.
        val molocoSize = if (banner.sizeType == 3) {
            super.loadAd(request)
            return null
        } else if (size.isInline()) {
            BannerAdSize.InlineAdaptive(size.width)
        } else if (size.isAnchored()) {
            BannerAdSize.AnchoredAdaptive(size.width)
        } else when (banner.sizeType) {
            0 -> BannerAdSize.Standard
            2 -> BannerAdSize.MREC
            1 -> BannerAdSize.Tablet
            else -> {
                super.loadAd(request)
                return null
            }
        }

        // Size is resolved before the bid check, so an unsupported size goes to the base class
        // even when there is no markup.
        val bid = getBidResponse(request) ?: return null
        val adapter = MolocoBannerAd(request, bid)
        Moloco.createMolocoBanner(
            mediationInfo,
            (request as BaseAdLoader).unitId,
            molocoSize,
            null,
            adapter
        )
        return adapter
    }

    override fun loadAd(request: AdRequestParams): ContentEvent? {
        val bid = getBidResponse(request) ?: return null
        val adapter = MolocoNativeAdLoader(request, bid)
        Moloco.createNativeAd(
            mediationInfo,
            (request as BaseAdLoader).unitId,
            null,
            adapter
        )
        return adapter
    }

    override fun getSDKVersion(): String {
        return getConstValue(BuildConfig::class.java, "SDK_VERSION_NAME")
    }

    override fun getActivityClass(): Class<*> {
        return Moloco::class.java
    }

    override fun getAdapterVersion() = "4.12.0.0"

    override fun getMinSDKVersion() = "4.12.0"

    override fun supportBidding() = 14383

    companion object {

        @JvmStatic
        fun getBidResponse(request: AdRequest2): String? {
            request as BaseAdLoader
            request.adMarkup?.let {
                return it
            }
            // Reports the missing markup through w_2.s with the request; the null return makes
            // every loadAd overload stop.
            w_2.s(10, "Moloco supports bidding load only", request)
            return null
        }
    }
}
