package com.yandex.mobile.ads.banner

import android.content.Context

/** Stand-in for the Yandex ads SDK's banner size (not served): a width and height in dp, inline (adaptive) or fixed. */
class BannerAdSize(val width: Int, val height: Int, val isInline: Boolean) {
    /** The factory, under the companion's shrunk name. */
    companion object a {
        fun inline(context: Context, width: Int, maxHeight: Int) = BannerAdSize(width, maxHeight, true)

        fun fixed(context: Context, width: Int, height: Int) = BannerAdSize(width, height, false)
    }
}
