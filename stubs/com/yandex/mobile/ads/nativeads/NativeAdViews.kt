package com.yandex.mobile.ads.nativeads

import android.content.Context
import android.widget.FrameLayout

/** Stand-in for the Yandex ads SDK's native media view (not served): an empty frame. */
class MediaView(context: Context) : FrameLayout(context)

/** Stand-in for the Yandex ads SDK's native ad view (not served): the frame the asset views are bound in. */
class NativeAdView(context: Context) : FrameLayout(context)
