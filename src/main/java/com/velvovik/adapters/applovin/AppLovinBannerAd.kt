/*
 * Wraps an AppLovin MaxAdView as a banner mediation ad. loadAd builds and configures the view from
 * the request, and the MaxAdViewAdListener callbacks then report the result back to that same
 * request. The request is held in a field until onAdLoaded consumes it, so only the first load
 * callback delivers content. A format mismatch or an already-destroyed view fails the request
 * instead. Revenue paid while no listener exists is remembered in pendingRender and replayed when
 * createView hands out the view.
 */
package com.velvovik.adapters.applovin

import android.graphics.Color
import android.view.View
import com.applovin.impl.c3_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxAdViewConfiguration
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.velvovik.adapters.applovin.core.AdRegistry
import com.velvovik.internal.content.banner.BannerContent
import com.velvovik.internal.content.nativead.BaseAdLoader
import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.core.AdRequest2
import com.velvovik.mediation.core.MediationAd2
import com.velvovik.mediation.core.ViewProvider
import com.velvovik.sdk.base.MainThreadExecutor
import errors.AdError2
import utils.AdProperties
import com.velvovik.adapters.applovin.AppLovinUtilsKt.formatPrice
import com.velvovik.adapters.applovin.AppLovinUtilsKt.getFalseExtraKeys
import com.velvovik.adapters.applovin.AppLovinUtilsKt.getTrueExtraKeys

class AppLovinBannerAd : AppLovinAdBase(), ViewProvider, MaxAdViewAdListener {
    /**
     * Created by loadAd and returned by createView. It is null before loading and after destroy,
     * and onAdLoaded treats null as a load that arrived too late.
     */
    @JvmField
    var adView: MaxAdView? = null

    // Set when revenue is paid before a listener is attached.
    @JvmField
    var pendingRender = false

    /**
     * Replays a revenue event recorded while no listener was attached, then returns the view. The
     * flag is cleared first, so each recorded event is sent once. Calling this before loadAd or
     * after destroy throws, because adView is null.
     */
    override fun createView(ad: MediationAd2, listener: MediationAdListener): View {
        if (pendingRender) {
            pendingRender = false
            listener.onAdRevenuePaid(this)
        }
        return adView!!
    }

    override fun destroy() {
        super.destroy()
        // The field is cleared at once while MaxAdView.destroy is posted to the main thread, so
        // callbacks arriving in between already see adView as null.
        adView?.let { view: MaxAdView ->
            MainThreadExecutor.post(Runnable { view.destroy() })
            adView = null
        }
    }

    override fun onAdCollapsed(ad: MaxAd) {
        listener?.onAdCollapsed(this)
    }

    override fun onAdExpanded(ad: MaxAd) {
        listener?.onAdExpanded(this)
    }

    /**
     * Only the flag is set here; the call still goes on to the base class, and createView later
     * passes the event to the listener once one exists.
     */
    override fun onAdRevenuePaid(ad: MaxAd) {
        if (listener == null) {
            pendingRender = true
        }
        super.onAdRevenuePaid(ad)
    }

    override fun onAdLoaded(ad: MaxAd) {
        super.onAdLoaded(ad)
        // The request is taken and cleared, so any later load callback returns here without
        // reporting a second time.
        val listener = request ?: return
        request = null
        // A revenue flag left from before this load is dropped.
        pendingRender = false

        val view = adView
        if (view == null) {
            AdRegistry.failAd(ad, AdError2(0,
                "Ad loaded after View was destroyed"), listener)
            destroy()
            return
        }
        val format = ad.format
        val loader = listener as BaseAdLoader
        // The loaded format must be MREC exactly when the request's adType is 4. For example, an
        // MREC loaded for adType 2, or a BANNER loaded for adType 4, fails with code 10 and
        // destroys the ad.
        if ((format == MaxAdFormat.MREC) != (loader.adType == 4)) {
            // Turns adType into a name for the error message; any value outside 1..7 throws here.
            val adTypeName = when (loader.adType) {
                1 -> "APP_OPEN"
                2 -> "BANNER"
                3 -> "INLINE_BANNER"
                4 -> "MEDIUM_RECTANGLE"
                5 -> "INTERSTITIAL"
                6 -> "REWARDED"
                7 -> "NATIVE"
                else -> throw NullPointerException()
            }
            AdRegistry.failAd(ad, AdError2(10,
                "Incorrect format ($format) loaded for (" +
                        adTypeName + ") ad. " +
                        "Please verify if the ad unit ID (${ad.adUnitId}) " +
                        "is assigned to the correct ad format."), listener)
            destroy()
            return
        }
        val size = ad.size
        // A ZERO size leaves the layout params from loadAd unchanged. Otherwise the ad's dp size
        // becomes pixels, e.g. 320x50 dp at density 2 gives 640x100 px.
        if (size != AppLovinSdkUtils.Size.ZERO) {
            val params = view.layoutParams
            params.width = AppLovinSdkUtils.dpToPx(view.context, size.width)
            params.height = AppLovinSdkUtils.dpToPx(view.context, size.height)
            view.layoutParams = params

            // For a c3_2 ad, the object returned by z() gets the same pixel size when it already
            // has a parent. Otherwise the dp width and height are stored on the ad under
            // ad_view_width and ad_view_height.
            if (ad is c3_2) {
                val adViewGot = ad.z()
                if (adViewGot != null && adViewGot.parent != null) {
                    val adViewParams = adViewGot.layoutParams
                    adViewParams.width = params.width
                    adViewParams.height = params.height
                    adViewGot.layoutParams = adViewParams
                } else {
                    AdProperties.putInt(ad, "ad_view_width", size.width)
                    AdProperties.putInt(ad, "ad_view_height", size.height)
                }
            }
        }

        (listener as BannerContent).onContentLoaded(this, null)
    }

    override fun loadAd(request: AdRequest2) {
        this.request = request
        val loader = request as BaseAdLoader
        val content = request as BannerContent

        val sizeType = content.sizeType
        // sizeType 0, 1 and 2 select BANNER, LEADER and MREC. Any other value reports code 10 and
        // returns before a view is built, so adView keeps its previous value.
        val adFormat: MaxAdFormat = when (sizeType) {
            0 -> MaxAdFormat.BANNER
            1 -> MaxAdFormat.LEADER
            2 -> MaxAdFormat.MREC
            else -> {
                loader.reportError(
                    AdError2(10, "Not supported ad size ${content.size}")
                )
                return
            }
        }

        val size = content.size
        // Adaptive and inline sizes get a configuration; fixed sizes pass null. Inline uses the
        // INLINE type with the size's maxHeight. Adaptive alone uses ANCHORED with -1 as the
        // maximum height.
        val adViewConfiguration = if (size.isAdaptive() || size.isInline()) MaxAdViewConfiguration.builder()
            .setAdaptiveType(if (size.isInline()) MaxAdViewConfiguration.AdaptiveType.INLINE else MaxAdViewConfiguration.AdaptiveType.ANCHORED)
            .setAdaptiveWidth(size.width)
            .setInlineMaximumHeight(if (size.isInline()) size.maxHeight else -1)
            .build()
        else null

        val adUnitId = loader.unitId

        val view = MaxAdView(adUnitId, adFormat, adViewConfiguration).apply {
            loader.placement?.let { placement ->
                setPlacement(placement)
            }
            setListener(this@AppLovinBannerAd)
            setRevenueListener(this@AppLovinBannerAd)
            setBackgroundColor(Color.TRANSPARENT)

            layoutParams = content.createLayoutParamsClamped()
            if (adFormat == MaxAdFormat.BANNER) {
                setExtraParameter("force_banner", "true")
            }
            setLocalExtraParameter("cas_banner_size_id", content.sizeType)

            setExtraParameter("disable_auto_retries", "true")
            setExtraParameter("allow_pause_auto_refresh_immediately", "true")
            setExtraParameter("disable_precache", "true")
            AdRegistry.sourceName?.run {
                setExtraParameter("dark_mode", this)
            }
            // When formatPrice yields a value for this request, it is sent as an extra parameter,
            // and the loader's costPerMille is kept as the local cas_floor.
            formatPrice(request)?.let { cpm ->
                setExtraParameter("jC7Fp", cpm)
                setLocalExtraParameter("cas_floor", loader.costPerMille)
            }
            // Each key from getTrueExtraKeys is set to "true" and each key from getFalseExtraKeys
            // to "false"; a null list adds nothing.
            getTrueExtraKeys(request)?.let { list ->
                for (key in list) {
                    setExtraParameter(key, "true")
                }
            }
            getFalseExtraKeys(request)?.let { list ->
                for (key in list) {
                    setExtraParameter(key, "false")
                }
            }
        }
        // adView is assigned before loading so that onAdLoaded can find it. Auto refresh is
        // stopped, so the view does not reload by itself.
        adView = view
        view.stopAutoRefresh()
        view.loadAd()
    }
}
