/*
 * Shared helpers for the Yandex ads adapter: building load requests, mapping banner sizes, turning
 * impression data into revenue and mapping load errors. buildAdRequest combines the unit ID and
 * optional bid markup from the loader with the process-wide preferred theme and the global
 * targeting options. reportImpressionData fills in revenue before it tells the listener the ad was
 * shown, and the error helpers report through the request's own reportError.
 */
package com.velvovik.adapters.yango

import android.location.Location
import android.util.Log
import com.velvovik.internal.content.banner.BannerContent
import com.velvovik.internal.content.nativead.BaseAdLoader
import com.velvovik.internal.services.Logger2
import com.velvovik.mediation.core.AdRequest2
import com.velvovik.mediation.core.Config
import com.velvovik.mediation.core.CoreAd
import com.velvovik.mediation.core.MediationAd2
import com.moloco.sdk.internal.publisher.j0_2
import com.yandex.mobile.ads.banner.BannerAdSize
import com.yandex.mobile.ads.common.AdInfo
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.AdTargeting
import com.yandex.mobile.ads.common.AdTheme
import com.yandex.mobile.ads.common.ImpressionData
import errors.AdError2
import org.json.JSONObject
import targeting.TargetingSettings

internal object YangoAdHelper {

    @JvmStatic
    fun extractCreativeId(info: AdInfo): String? {
        // Returns the first non-null creative ID; an empty list or all-null IDs yield null.
        info.creatives.forEach { creative ->
            val id = creative.creativeId
            if (id != null)
                return id
        }
        return null
    }

    /**
     * Process-wide setting; once set it applies to every request built afterwards until it is set
     * back to null.
     */
    @JvmField
    var preferredTheme: AdTheme? = null

    @JvmStatic
    fun buildAdRequest(request: AdRequest2): AdRequest {
        val loader = request as BaseAdLoader
        val builder = AdRequest.Builder(loader.unitId)
        // Bid markup, when present, is passed as bidding data; otherwise no bidding data is set.
        loader.adMarkup?.let {
            builder.setBiddingData(it)
        }
        preferredTheme?.let {
            builder.setPreferredTheme(it)
        }
        val targetingBuilder = AdTargeting.Builder()
        val targeting = TargetingSettings.options
        (targeting.d as Location?)?.let {
            targetingBuilder.setLocation(it)
        }
        @Suppress("UNCHECKED_CAST")
        val contextTags = targeting.e as HashSet<String>?
        if (contextTags != null && contextTags.isNotEmpty()) {
            targetingBuilder.setContextTags(contextTags.toList())
        }
        builder.setTargeting(targetingBuilder.build())
        return builder.build()
    }

    @JvmStatic
    fun toBannerAdSize(ad: MediationAd2): BannerAdSize {
        val bannerContent = ad as BannerContent
        // Adaptive and inline sizes both map to an inline size, every other size to a fixed one,
        // each with the stored width and height and the application context.
        return if (bannerContent.size.isAdaptive || bannerContent.size.isInline) {
            BannerAdSize.a.inline(
                Logger2.instance.application(),
                bannerContent.size.width,
                bannerContent.size.height
            )
        } else {
            BannerAdSize.a.fixed(
                Logger2.instance.application(),
                bannerContent.size.width,
                bannerContent.size.height
            )
        }
    }

    @JvmStatic
    fun reportImpressionData(ad: CoreAd, data: ImpressionData?) {
        // Without a listener nothing is recorded or reported, not even the revenue.
        val listener = ad.listener ?: return
        try {
            val impressionDataJson = data?.rawData
            if (impressionDataJson != null && impressionDataJson.isNotEmpty()) {
                val json = JSONObject(impressionDataJson)
                // optDouble yields NaN when the key is missing or not a number, which skips the
                // revenue update. Example: a revenueUSD of 0.0025 gives a costPerMille of 2.5.
                val costPerImpression = json.optDouble("revenueUSD")
                if (!costPerImpression.isNaN()) {
                    ad.costPerMille = costPerImpression * 1000.0
                    ad.revenuePrecision = if (json.optString("precision") == "estimated")
                        3
                    else
                        2
                }
            }
        } catch (e: Throwable) {
            if (j0_2.y(listener, 6)) {
                Logger2.log(
                    6,
                    listener,
                    "${ad.sourceName}: Impression data error ${Log.getStackTraceString(e)}"
                )
            }
        }
        listener.onAdShown(ad)
    }

    @JvmStatic
    fun reportLoadError(config: Config, error: AdRequestError) {
        config.reportError(
            when (error.code) {
                2 -> AdError2(10, error.description)
                3 -> AdError2.NO_FILL
                4 -> AdError2.GENERAL
                else -> AdError2(0, error.description)
            }
        )
    }

    @JvmStatic
    fun checkPortraitOrientation(request: AdRequest2): Boolean {
        // Any orientation other than landscape, including an undefined one, counts as portrait;
        // only landscape reports an error and returns false.
        val portrait = Logger2.instance.application().resources.configuration.orientation !=
                android.content.res.Configuration.ORIENTATION_LANDSCAPE
        if (!portrait)
            (request as BaseAdLoader).reportError(AdError2(2, "Yandex Ads support Portrait orientation only"))
        return portrait
    }
}
