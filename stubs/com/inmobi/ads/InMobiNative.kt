package com.inmobi.ads

import android.view.View
import com.inmobi.media.ads.nativeAd.InMobiNativeImage
import com.inmobi.media.ads.nativeAd.InMobiNativeViewData
import org.json.JSONObject

/**
 * Stand-in for the InMobi SDK's native ad (not served, not rebuilt): no ad is fetched, so its assets are empty; the
 * views registered for tracking are kept until untracked.
 */
open class InMobiNative {
    @JvmField var trackedViews: InMobiNativeViewData? = null
    @JvmField var destroyed = false

    fun getAdTitle(): String? = null
    fun getAdDescription(): String? = null
    fun getCtaText(): String? = null
    fun getAdvertiserName(): String? = null
    fun getAdRating(): Float = 0f
    fun isVideo(): Boolean = false
    fun getAdChoiceIcon(): View? = null
    fun getAdIcon(): InMobiNativeImage? = null
    fun getMediaView(): View? = null
    fun getAdContent(): JSONObject? = null
    fun isReady(): Boolean = !destroyed

    fun registerViewForTracking(data: InMobiNativeViewData) {
        trackedViews = data
    }

    fun unTrackViews() {
        trackedViews = null
    }

    fun destroy() {
        destroyed = true
        trackedViews = null
    }
}
