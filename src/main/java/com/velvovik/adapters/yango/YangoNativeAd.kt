/*
 * Wraps a loaded Yandex native ad as a mediation native ad. The constructor copies the SDK assets
 * into the shared fields and registers itself for click and impression events, which it forwards
 * to the listener, with impression revenue filled in through YangoAdHelper. At render time
 * onRenderedInView wraps the media container in the SDK's own NativeAdView, binds the displayed
 * asset views to it and reports a show failure if binding fails. The media view is created lazily
 * and reused, so the view bound at render time is the one created by createMediaContentView, or
 * null if that was never called.
 */
package com.velvovik.adapters.yango

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.velvovik.mediation.CoreNativeAd
import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.sdk.nativead.NativeAdBase
import com.velvovik.sdk.nativead.NativeAdView2
import com.yandex.mobile.ads.common.AdBindingResult
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.nativeads.MediaView
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdEventListener
import com.yandex.mobile.ads.nativeads.NativeAdView
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder
import errors.AdError2
import kotlin.math.roundToInt

internal class YangoNativeAd(@JvmField val nativeAd: NativeAd) : CoreNativeAd(), NativeAdEventListener {

    @JvmField
    var mediaView: MediaView? = null

    init {
        nativeAd.setNativeAdEventListener(this)
        creativeId = YangoAdHelper.extractCreativeId(nativeAd.adInfo)
        val assets = nativeAd.adAssets
        headline = assets.title
        advertiser = assets.domain
        adLabel = assets.sponsored
        callToAction = assets.callToAction
        price = assets.price
        // A warning text, when present, replaces the body; onRenderedInView relies on this to bind
        // the body view as a warning view.
        body = assets.warning?.value ?: assets.body
        assets.icon?.drawable?.let {
            icon = it
        }
        assets.image?.drawable?.let {
            mediaImage = it
        }
        hasAdChoices = nativeAd.adAssets.isFeedbackAvailable
        hasMediaContent = false
        mediaContentHeightRequired = 0
        // The media asset takes priority over the image; with only an image the ratio comes from
        // its intrinsic size, so a 1200x628 drawable gives about 1.91 and hasVideoContent keeps
        // its earlier value.
        if (assets.media != null) {
            hasMediaContent = true
            hasVideoContent = assets.media!!.hasVideo
            mediaContentAspectRatio = assets.media!!.aspectRatio
        } else if (mediaImage != null) {
            hasMediaContent = true
            mediaContentAspectRatio = mediaImage!!.intrinsicWidth.toFloat() / mediaImage!!.intrinsicHeight.toFloat()
        }
        starRating = assets.rating?.toDouble()
        reviewCount = assets.reviewCount
    }

    override fun createAdChoicesContentView(context: Context): View? {
        // At a density of 2.0 the feedback icon is 30 by 36 pixels; this ImageView is what
        // onRenderedInView later takes as the feedback view.
        return if (nativeAd.adAssets.isFeedbackAvailable) {
            ImageView(context).apply {
                scaleType = ImageView.ScaleType.FIT_CENTER
                val density = context.resources.displayMetrics.density
                layoutParams = FrameLayout.LayoutParams(
                    (15 * density).roundToInt(),
                    (18 * density).roundToInt()
                )
            }
        } else null
    }

    override fun createMediaContentView(context: Context): View? {
        // Created once and reused, and only when there is media content; otherwise null is
        // returned on each call.
        if (mediaView == null && hasMediaContent)
            mediaView = MediaView(context)
        return mediaView
    }

    override fun destroy() {
        super.destroy()
        // Unregisters this object as the ad's event listener after the base cleanup.
        nativeAd.setNativeAdEventListener(null)
    }

    override fun onAdClicked() {
        listener?.onAdClicked(this)
    }

    override fun onImpression(data: ImpressionData?) {
        YangoAdHelper.reportImpressionData(this, data)
    }

    override fun onRenderedInView(
        rootView: ViewGroup,
        mediaContent: ViewGroup,
        nativeAdView: NativeAdBase,
        listener: MediationAdListener
    ) {
        // The binder below is built on this NativeAdView, so the media container is moved into it
        // and the wrapper is added to rootView.
        val adContentView = NativeAdView(rootView.context)
        rootView.removeView(mediaContent)
        adContentView.addView(mediaContent)
        rootView.addView(adContentView)

        val casAdView = nativeAdView as NativeAdView2
        val builder = NativeAdViewBinder
            .Builder(adContentView)
            .setTitleView(casAdView.headlineView)
            .setDomainView(casAdView.advertiserView)
            .setCallToActionView(casAdView.callToActionView)
            .setPriceView(casAdView.priceView)
            .setSponsoredView(casAdView.adLabelView)
            .setReviewCountView(casAdView.reviewCountView)
            .setIconView(casAdView.iconView)
            .setMediaView(mediaView)
            .setFeedbackView(casAdView.adChoicesView?.getChildAt(0) as? ImageView?)
        val bodyView = casAdView.bodyView
        if (bodyView != null) {
            val body = bodyView.text?.toString()
            // Because the body field held the warning text when one exists, a body view showing
            // that text is bound as the warning view instead of the body.
            if (body == nativeAd.adAssets.warning?.value)
                builder.setWarningView(bodyView)
            else
                builder.setBodyView(bodyView)
        }
        val result = nativeAd.bindNativeAd(builder.build())
        when (result) {
            is AdBindingResult.Success -> {
                // The wrapper is made visible once binding succeeds.
                adContentView.visibility = View.VISIBLE
            }
            is AdBindingResult.Failure -> {
                // A missing asset name gives an error naming it; otherwise the exception's message
                // is used.
                listener.onAdShowFailed(
                    this, result.missingAssetName?.let { id ->
                        AdError2(2, "Missing asset view for $id")
                    } ?: AdError2(result.exception.message)
                )
            }
        }
    }
}
