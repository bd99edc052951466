package com.velvovik.adapters.applovin

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.velvovik.internal.content.nativead.BaseAdLoader
import com.velvovik.mediation.core.AdRequest2
import com.velvovik.mediation.core.ClickableAd
import com.velvovik.mediation.core.MediationAd

/**
 * Stand-in for the in-tree mediation SDK's AppLovin ad base (its file is missing; the SDK is not rebuilt): a MAX ad's
 * events handed to the ad's listener, and the request that waits for its load; a load is answered at once with this ad.
 */
abstract class AppLovinAdBase : MediationAd(), MaxAdListener, MaxAdRevenueListener, ClickableAd {
    @JvmField var request: AdRequest2? = null
    @JvmField var maxAd: MaxAd? = null

    override fun loadAd(request: AdRequest2) {
        this.request = null
        (request as BaseAdLoader).onContentLoaded(this, null)
    }

    override fun onAdLoaded(ad: MaxAd) {
        maxAd = ad
    }

    override fun onAdRevenuePaid(ad: MaxAd) {
        listener?.onAdRevenuePaid(this)
    }

    override fun onAdDisplayed(ad: MaxAd) {
        listener?.onAdShown(this)
    }

    override fun onAdHidden(ad: MaxAd) {
        listener?.onAdClosed(this)
    }

    override fun onAdClicked(ad: MaxAd) {
        listener?.onAdClicked(this)
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        val waiting = request ?: return
        request = null
        (waiting as BaseAdLoader).reportError(AppLovinUtilsKt.toAdError(error))
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        listener?.onAdFailedToShow(this, AppLovinUtilsKt.toAdError(error))
    }
}
