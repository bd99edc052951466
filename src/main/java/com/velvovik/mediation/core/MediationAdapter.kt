package com.velvovik.mediation.core

import android.app.Activity
import com.velvovik.internal.content.AdInitializer
import com.velvovik.internal.content.nativead.BaseAdLoader
import java.lang.ref.WeakReference

/**
 * The in-tree SDK's network adapter base (its file is missing; written from its callers, held with the knot; the
 * networks themselves are not rebuilt): its initializer and settings ([config]), its SDK's state and the loads of
 * each format. A format the adapter does not override reports "Format not implemented" to its loader.
 */
abstract class MediationAdapter() {
    @get:JvmName("getConfig\$com_velvovik_sdk_android_release")
    val config = AdInitializer()

    init {
        config.adapterRef.target = WeakReference(this)
    }

    open val logTag: String
        get() = config.logTag

    @Throws(java.lang.ClassNotFoundException::class)
    abstract fun getActivityClass(): Class<out Activity>

    abstract fun initAds(params: InitContext)

    abstract fun isInitialized(): Boolean

    abstract fun getSDKVersion(): String

    abstract fun getAdapterVersion(): String

    open fun loadAd(request: BannerAdRequest): ContentEvent? = notImplemented(request)

    open fun loadAd(request: InterstitialAdRequest): ContentEvent? = notImplemented(request)

    open fun loadAd(request: RewardedAdRequest): ContentEvent? = notImplemented(request)

    open fun loadAd(request: MediumRectangleAdRequest): ContentEvent? = notImplemented(request)

    open fun loadAd(request: BaseAdLoader): ContentEvent? = notImplemented(request)

    /** The user's privacy choices changed (the consent hand-off); an adapter whose network takes none ignores them. */
    open fun onUserPrivacyChanged(privacy: com.velvovik.mediation.PrivacyProvider) {
    }

    /** Collects the bidding signals of [request]'s network; an adapter without bidding reports the format as not implemented. */
    open fun collectSignals(request: ServiceRequest) {
        notImplemented(request)
    }

    private fun notImplemented(request: Any): ContentEvent? {
        (request as? BaseAdLoader)?.onFormatNotImplemented()
        return null
    }
}
