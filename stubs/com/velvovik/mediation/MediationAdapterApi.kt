package com.velvovik.mediation

import com.cleversolutions.ads.AdSize
import kotlin.reflect.KClass

/**
 * Stand-in for the in-tree SDK's older network adapter API that its HyprMX adapter extends (its files are missing;
 * the SDK is not rebuilt and nothing in the tree creates this adapter): the network's name, app id and settings,
 * the privacy choices, the steps of its initialization and the format adapters it makes. A format it does not
 * make reports that it is not implemented.
 */
abstract class MediationAdapter(@JvmField val net: String) {
    @JvmField var appID = ""

    class Settings {
        @JvmField var debugMode = false
    }

    @JvmField val settings = Settings()

    @JvmField val privacySettings = PrivacySettings()

    val contextService: ContextService
        get() = com.velvovik.internal.services.Logger2.contextService

    /** The step the adapter reached: the error of a failed initialization, null once done. */
    @JvmField var initError: String? = null
    @JvmField var initialized = false

    abstract fun getAdapterVersion(): String
    open fun getRequiredVersion(): String = ""
    abstract fun getNetworkClass(): KClass<*>
    abstract fun getVersionAndVerify(): String
    open fun getVerifyError(): String? = null
    open fun supportBidding(): Int = 0
    open fun prepareSettings(info: MediationInfo) {}
    abstract fun initMain()
    open fun isInitialized(): Boolean = initialized
    open fun onDebugModeChanged(enabled: Boolean) {}
    open fun onUserPrivacyChanged(privacy: PrivacySettings) {}

    open fun initInterstitial(info: MediationInfo): FullscreenAdapter = throw UnsupportedOperationException("Format not implemented")
    open fun initRewarded(info: MediationInfo): FullscreenAdapter = throw UnsupportedOperationException("Format not implemented")
    open fun initBanner(info: MediationInfo, size: AdSize): BannerAdapter = throw UnsupportedOperationException("Format not implemented")

    /** The network's initialization ended: with an error, or done; [code] is its step. */
    fun onInitialized(error: String?, code: Int) {
        initError = error
        initialized = error == null
    }

    /** A public static field of the named class as text (the network's SDK version constant), or "" without it. */
    fun getConstValue(className: String, field: String): String = try {
        Class.forName(className).getField(field).get(null).toString()
    } catch (e: Exception) {
        ""
    }
}

/** Stand-in for the older API's network settings of a placement (not in the tree): the values the server sent. */
open class MediationSettings(@JvmField val json: org.json.JSONObject = org.json.JSONObject()) {
    fun optString(key: String): String = json.optString(key)
    fun getInterstitialId(key: String): String = json.optString("inter_$key", json.optString(key))
    fun getRewardedId(key: String): String = json.optString("reward_$key", json.optString(key))
    fun getBannerId(key: String): String = json.optString("banner_$key", json.optString(key))
}

/** Stand-in for the older API's placement info (not in the tree): its settings. */
open class MediationInfo(@JvmField val settings: MediationSettings = MediationSettings()) {
    fun readSettings(): MediationSettings = settings
}

/** Stand-in for the older API's privacy choices per network (not in the tree): the SDK's consent values, unknown when unset. */
class PrivacySettings {
    fun getGDPRConsent(network: String): Boolean? = com.velvovik.internal.services.Logger2.privacy.getGdprConsent()
    fun getCCPAConsent(network: String): Boolean? = com.velvovik.internal.services.Logger2.privacy.getCcpaConsent()
    fun getAgeRestricted(network: String): Boolean? = com.velvovik.internal.services.Logger2.privacy.appliesCoppa
}

/** Stand-in for the older API's format adapters (not in the tree). */
abstract class FullscreenAdapter(@JvmField val placementId: String)

abstract class BannerAdapter(@JvmField val placementId: String)
