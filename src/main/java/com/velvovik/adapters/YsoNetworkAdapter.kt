/*
 * Connects the mediation core to the YsoNetwork SDK, which it uses for bidding loads only. initAds
 * initializes the SDK and runs a TaskRunnable for the request, and reports any thrown error as an
 * init failure. collectSignals hands the SDK signal back to the request. Each loadAd overload
 * requires ad markup via hasBidResponse, creates a listener object, passes the markup to the SDK
 * load call and returns that object as the event.
 */
package com.velvovik.adapters

import ads.AdError
import com.applovin.impl.adview.w_2
import com.velvovik.adapters.ysonetwork.YsoNetworkBanner
import com.velvovik.adapters.ysonetwork.YsoNetworkInterstitial
import com.velvovik.adapters.ysonetwork.YsoNetworkRewarded
import com.velvovik.internal.content.AdInitializer
import com.velvovik.internal.content.nativead.BaseAdLoader
import com.velvovik.internal.services.ServiceHub
import com.velvovik.mediation.core.AdRequest2
import com.velvovik.mediation.core.AdUnit
import com.velvovik.mediation.core.ContentEvent
import com.velvovik.mediation.core.ContentLoadRequest
import com.velvovik.mediation.core.ContentLoadRequestV2
import com.velvovik.mediation.core.MediationAd2
import com.velvovik.mediation.core.MediationAdapter
import com.velvovik.mediation.core.ServiceRequest
import com.ysocorp.ysonetwork.YsoNetwork
import com.ysocorp.ysonetwork.webview.YNWebViewActivity
import task.TaskRunnable

class YsoNetworkAdapter : MediationAdapter() {

    override fun initAds(request: AdUnit) {
        try {
            YsoNetwork.initialize(ServiceHub.contextService.getApplication())

            // Runs synchronously right after initialize; a throw from either call is caught and
            // reported as AdError code 0 with the exception text.
            TaskRunnable(request).run()
        } catch (ige: Throwable) {
            (request as AdInitializer).reportError(AdError(0, ige.toString()))
        }
    }

    override fun collectSignals(request: ServiceRequest) {
        // A null signal is sent as an empty string, so the request still gets its callback.
        val signal = YsoNetwork.getSignal() ?: ""
        (request as BaseAdLoader).onSignalsCollected(signal)
    }

    override fun loadAd(request: ContentLoadRequest): ContentEvent? {
        return if (hasBidResponse(request)) {
            // Interstitial and rewarded loads pass adapter.view to the SDK, while the banner load
            // below passes adapter.auctionId.
            val adapter = YsoNetworkInterstitial(request)
            val bid = (request as BaseAdLoader).adMarkup
            YsoNetwork.interstitialLoad(adapter.view, bid, adapter)
            adapter
        } else null
    }

    override fun loadAd(request: ContentLoadRequestV2): ContentEvent? {
        return if (hasBidResponse(request)) {
            val adapter = YsoNetworkRewarded(request)
            val bid = (request as BaseAdLoader).adMarkup
            YsoNetwork.rewardedLoad(adapter.view, bid, adapter)
            adapter
        } else null
    }

    override fun loadAd(request: MediationAd2): ContentEvent? {
        return if (hasBidResponse(request)) {
            val adapter = YsoNetworkBanner(request)
            val bid = (request as BaseAdLoader).adMarkup
            // The banner request's size is not checked or forwarded; only the markup and auction
            // id reach the SDK.
            YsoNetwork.bannerLoad(adapter.auctionId, bid, adapter)
            adapter
        } else null
    }

    override fun isInitialized(): Boolean {
        return YsoNetwork.isInitialized()
    }

    override fun getSDKVersion(): String {
        return YsoNetwork.getSdkVersion()
    }

    override fun getActivityClass(): Class<*> {
        return YNWebViewActivity::class.java
    }

    override fun supportBidding() = 9255

    override fun getAdapterVersion() = "1.3.9.0"

    companion object {

        @JvmStatic
        fun hasBidResponse(request: AdRequest2): Boolean {
            request as BaseAdLoader
            if (request.adMarkup == null) {
                // With no markup, the reason goes to w_2.s with the request, and each loadAd
                // returns null without calling the SDK.
                w_2.s(0, "Supported requests with Bid response only", request)
                return false
            }
            return true
        }
    }
}
