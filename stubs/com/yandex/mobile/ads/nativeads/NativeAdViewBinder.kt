/*
 * Each setter keeps its view, null included, under a fixed asset name; NativeAd's binding checks
 * only the title key.
 */
package com.yandex.mobile.ads.nativeads

import android.view.View
import android.widget.ImageView

/** Stand-in for the Yandex ads SDK's native ad view binder (not served): the ad view and the asset views set, by asset name. */
class NativeAdViewBinder private constructor(val nativeAdView: NativeAdView, val views: Map<String, View?>) {
    class Builder(private val nativeAdView: NativeAdView) {
        private val views = LinkedHashMap<String, View?>()

        fun setTitleView(view: View?) = apply { views["title"] = view }
        fun setDomainView(view: View?) = apply { views["domain"] = view }
        fun setCallToActionView(view: View?) = apply { views["call_to_action"] = view }
        fun setPriceView(view: View?) = apply { views["price"] = view }
        fun setSponsoredView(view: View?) = apply { views["sponsored"] = view }
        fun setReviewCountView(view: View?) = apply { views["review_count"] = view }
        fun setIconView(view: View?) = apply { views["icon"] = view }
        fun setMediaView(view: MediaView?) = apply { views["media"] = view }
        fun setFeedbackView(view: ImageView?) = apply { views["feedback"] = view }
        fun setWarningView(view: View?) = apply { views["warning"] = view }
        fun setBodyView(view: View?) = apply { views["body"] = view }

        fun build() = NativeAdViewBinder(nativeAdView, views)
    }
}
