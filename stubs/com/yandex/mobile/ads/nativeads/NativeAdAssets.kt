package com.yandex.mobile.ads.nativeads

import android.graphics.drawable.Drawable

/** Stand-in for the Yandex ads SDK's native ad image (not served). */
class NativeAdImage(val drawable: Drawable?)

/** Stand-in for the Yandex ads SDK's native ad media (not served): whether it is a video and its aspect ratio. */
class NativeAdMedia(val hasVideo: Boolean, val aspectRatio: Float)

/** Stand-in for the Yandex ads SDK's native ad warning text (not served). */
class NativeAdWarning(val value: String?)

/** Stand-in for the Yandex ads SDK's native ad assets (not served): no ad is loaded here, so all are empty. */
class NativeAdAssets {
    val title: String? = null
    val domain: String? = null
    val sponsored: String? = null
    val callToAction: String? = null
    val price: String? = null
    val warning: NativeAdWarning? = null
    val body: String? = null
    val icon: NativeAdImage? = null
    val image: NativeAdImage? = null
    val isFeedbackAvailable: Boolean = false
    val media: NativeAdMedia? = null
    val rating: Float? = null
    val reviewCount: String? = null
}
