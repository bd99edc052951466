package com.applovin.mediation.nativeAds

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View

/** Stand-in for the AppLovin MAX SDK's native ad (not served): the assets its builder was given, and the clicks it received. */
open class MaxNativeAd() {
    /**
     * Only this stub counts clicks: MaxNativeAdView.b raises the count, and the MAX SDK's native
     * ad has no such field.
     */
    @JvmField var clicks = 0
    @JvmField var builder: Builder? = null

    constructor(builder: Builder) : this() {
        this.builder = builder
    }

    /** An image asset: a drawable, or the address of one. */
    class MaxNativeAdImage {
        @JvmField val drawable: Drawable?
        @JvmField val uri: Uri?

        constructor(drawable: Drawable?) {
            this.drawable = drawable
            uri = null
        }

        constructor(uri: Uri?) {
            drawable = null
            this.uri = uri
        }
    }

    /** The assets of a native ad. */
    class Builder {
        @JvmField var title: String? = null
        @JvmField var body: String? = null
        @JvmField var advertiser: String? = null
        @JvmField var callToAction: String? = null
        @JvmField var mediaContentAspectRatio = 0f
        @JvmField var starRating: Double? = null
        @JvmField var mediaView: View? = null
        @JvmField var optionsView: View? = null
        @JvmField var icon: MaxNativeAdImage? = null
        @JvmField var mainImage: MaxNativeAdImage? = null

        fun setTitle(value: String?) = apply { title = value }
        fun setBody(value: String?) = apply { body = value }
        fun setAdvertiser(value: String?) = apply { advertiser = value }
        fun setCallToAction(value: String?) = apply { callToAction = value }
        fun setMediaContentAspectRatio(value: Float) = apply { mediaContentAspectRatio = value }
        fun setStarRating(value: Double?) = apply { starRating = value }
        fun setMediaView(value: View?) = apply { mediaView = value }
        fun setOptionsView(value: View?) = apply { optionsView = value }
        fun setIcon(value: MaxNativeAdImage?) = apply { icon = value }
        fun setMainImage(value: MaxNativeAdImage?) = apply { mainImage = value }
    }
}
