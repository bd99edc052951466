package com.velvovik.mediation.core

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
    abstract fun getActivityClass(): Class<*>

    /** The initializer hands itself on; the network adapters take it as an [AdUnit]. */
    open fun initAds(params: InitContext) = initAds(params as AdUnit)

    open fun initAds(request: AdUnit) {
    }

    /** Whether the network is ready; an adapter whose SDK does not tell goes by its initializer's success. */
    open fun isInitialized(): Boolean = config.state == 2

    abstract fun getSDKVersion(): String

    abstract fun getAdapterVersion(): String

    /** The oldest network SDK version the adapter works with. */
    open fun getMinSDKVersion(): String = ""

    /** The bidding formats the adapter takes (a mask of formats); none. */
    open fun supportBidding(): Int = 0

    open fun onMuteAdSoundsChanged(muted: Boolean) {
    }

    /** The initializer that inits this adapter ([config]). */
    @get:JvmName("initRequest")
    val initRequest: AdUnit
        get() = config

    fun getInitRequest(): AdUnit = config

    /** A value of the app's manifest meta-data, or null. */
    fun getMetaData(key: String): String? = try {
        val context = com.velvovik.internal.services.Logger2.instance.getApplication()
        context.packageManager.getApplicationInfo(context.packageName, android.content.pm.PackageManager.GET_META_DATA)
            .metaData?.get(key)?.toString()
    } catch (e: Exception) {
        null
    }

    /** A public static field of the network's class as text (its SDK version constant). */
    fun getConstValue(type: Class<*>, name: String): String = type.getField(name).get(null).toString()

    /** Each load hands on to the form the network adapters override: banner, interstitial, rewarded, native. */
    open fun loadAd(request: BannerAdRequest): ContentEvent? =
        if (request is MediationAd2) loadAd(request) else notImplemented(request)

    open fun loadAd(request: MediationAd2): ContentEvent? = notImplemented(request)

    open fun loadAd(request: InterstitialAdRequest): ContentEvent? =
        if (request is ContentLoadRequest) loadAd(request) else notImplemented(request)

    open fun loadAd(request: ContentLoadRequest): ContentEvent? = notImplemented(request)

    open fun loadAd(request: RewardedAdRequest): ContentEvent? =
        if (request is ContentLoadRequestV2) loadAd(request) else notImplemented(request)

    open fun loadAd(request: ContentLoadRequestV2): ContentEvent? = notImplemented(request)

    open fun loadAd(request: MediumRectangleAdRequest): ContentEvent? = notImplemented(request)

    open fun loadAd(request: AppOpenAdRequest): ContentEvent? = notImplemented(request)

    open fun loadAd(request: AdRequestParams): ContentEvent? = notImplemented(request)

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
