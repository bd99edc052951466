package com.inmobi.ads

import android.content.Context
import android.widget.FrameLayout
import com.inmobi.ads.listeners.BannerAdEventListener

/**
 * Stand-in for the InMobi SDK's banner view (not served, not rebuilt): an empty frame; the network is not reached, so a
 * load reports to its listener that it failed. It keeps the ad response, callbacks and extras it was given.
 */
class InMobiBanner(context: Context, @JvmField val placementId: Long) : FrameLayout(context) {
    /** The banner's animation between ads. */
    enum class AnimationType { ANIMATION_OFF, ANIMATION_ALPHA, ROTATE_HORIZONTAL_AXIS, ANIMATION_ROTATE_VERTICAL_AXIS }

    @JvmField var response: ByteArray? = null
    @JvmField var callbacks: com.inmobi.ads.controllers.PublisherCallbacks? = null
    @JvmField var listener: app.callbacks.Callback2? = null
    @JvmField var eventListener: BannerAdEventListener? = null
    @JvmField var extras: Map<String, String>? = null
    @JvmField var autoRefresh = true
    @JvmField var animationType = AnimationType.ROTATE_HORIZONTAL_AXIS

    /** The banner's preload: a load asked for is counted (no ad is fetched). */
    @JvmField val preloadManager = PreloadManager()

    fun getPreloadManager(): PreloadManager = preloadManager

    fun setEnableAutoRefresh(enabled: Boolean) {
        autoRefresh = enabled
    }

    fun setAnimationType(type: AnimationType) {
        animationType = type
    }

    fun setListener(listener: BannerAdEventListener) {
        eventListener = listener
    }

    fun setExtras(extras: Map<String, String>) {
        this.extras = extras
    }

    fun load() {
        eventListener?.onAdLoadFailed(this, InMobiAdRequestStatus())
    }

    fun load(response: ByteArray) {
        this.response = response
        load()
    }

    companion object {
        /** Hands the banner the callback its ad events go to. */
        @JvmStatic fun a(banner: InMobiBanner, callback: app.callbacks.Callback2) {
            banner.listener = callback
        }

        @JvmStatic fun a(banner: InMobiBanner, response: ByteArray) {
            banner.response = response
        }

        /** Hands the banner the callbacks its load reports to (refresh: a refresh's load). */
        @JvmStatic fun a(banner: InMobiBanner, callbacks: com.inmobi.ads.controllers.PublisherCallbacks, refresh: Boolean) {
            banner.callbacks = callbacks
        }
    }
}
