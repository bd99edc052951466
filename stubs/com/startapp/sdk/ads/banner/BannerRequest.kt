package com.startapp.sdk.ads.banner

import android.content.Context
import com.startapp.sdk.adsbase.model.AdPreferences

/**
 * Stand-in for the Start.io SDK's banner request (not served, not rebuilt): the network is not reached, so a load
 * finishes without a banner and with its error; what it was handed is recorded.
 */
open class BannerRequest() {
    @JvmField val calls = ArrayList<Any?>()
    @JvmField var context: Context? = null
    @JvmField var format: BannerFormat = BannerFormat.BANNER
    @JvmField var width = 0
    @JvmField var height = 0
    @JvmField var preferences: AdPreferences? = null

    constructor(context: Context?) : this() {
        this.context = context
    }

    /** The banner request's listener: the loaded banner, or null with the error. */
    fun interface Callback {
        fun onFinished(creator: BannerCreator?, error: String?)
    }

    fun setAdFormat(format: BannerFormat): BannerRequest {
        this.format = format
        return this
    }

    fun setAdSize(width: Int, height: Int): BannerRequest {
        this.width = width
        this.height = height
        return this
    }

    fun setAdPreferences(preferences: AdPreferences?): BannerRequest {
        this.preferences = preferences
        return this
    }

    fun load(callback: Callback, adMarkup: String?) {
        calls.add(adMarkup)
        callback.onFinished(null, "Start.io is not available")
    }

    companion object {
        @JvmStatic fun e(p0: BannerRequest, p1: Callback?, p2: Int) {
            p0.calls.add(listOf(p1, p2))
        }
    }
}
