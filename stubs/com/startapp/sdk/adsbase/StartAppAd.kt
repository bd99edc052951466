package com.startapp.sdk.adsbase

import android.content.Context
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener
import com.startapp.sdk.adsbase.adlisteners.AdEventListener
import com.startapp.sdk.adsbase.adlisteners.VideoListener
import com.startapp.sdk.adsbase.model.AdPreferences

/**
 * Stand-in for the Start.io SDK's fullscreen ad (not served, not rebuilt): the network is not reached, so a load reports
 * that it failed and a show that nothing was displayed; what it was handed is recorded.
 */
open class StartAppAd() : Ad() {
    /** The kinds of fullscreen ad. */
    enum class AdMode { AUTOMATIC, FULLPAGE, OFFERWALL, REWARDED_VIDEO, VIDEO }

    @JvmField val calls = ArrayList<Any?>()
    @JvmField var context: Context? = null
    @JvmField var videoListener: VideoListener? = null

    constructor(context: Context?) : this() {
        this.context = context
    }

    fun setContext(context: Context) {
        this.context = context
    }

    fun setVideoListener(listener: VideoListener?) {
        videoListener = listener
    }

    fun loadAd(mode: AdMode, preferences: AdPreferences, listener: AdEventListener, adMarkup: String?) {
        calls.add(listOf(mode, preferences, adMarkup))
        errorMessage = "Start.io is not available"
        listener.onFailedToReceiveAd(this)
    }

    fun showAd(listener: AdDisplayListener): Boolean {
        errorMessage = "Start.io is not available"
        listener.adNotDisplayed(this)
        return false
    }

    companion object {
        @JvmStatic fun a(p0: StartAppAd, p1: com.startapp.sdk.adsbase.adlisteners.AdEventListener?, p2: Int) {
            p0.calls.add(listOf(p1, p2))
        }
    }
}
