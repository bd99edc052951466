package com.velvovik.internal.main

import android.app.Activity
import com.velvovik.adapters.exchange.rendering.sdk.deviceData.managers.MixedSdkHandler
import com.velvovik.internal.content.AdInitializer
import com.velvovik.mediation.core.InitContext
import com.velvovik.mediation.core.MediationAdapter

/**
 * The in-tree SDK's main adapter of a CAS id (its file is missing; written from its callers, held with the knot; the
 * SDK is not rebuilt): the server's mediation settings ([mediation], empty here: no server sends them), the app's
 * settings and the load queue of each format.
 */
open class MainAdAdapter(casId: String = "") : MediationAdapter() {
    /** Whether the adapter has its settings from the server. */
    @JvmField var initialized = false

    override fun isInitialized(): Boolean = initialized

    /** The app's settings from the server: [AppSettings.config] holds the interstitial's minimum interval in seconds. */
    class AppSettings {
        class Config {
            @JvmField var minInterval = -1
        }

        @JvmField val config = Config()
    }

    @JvmField val appSettings = AppSettings()

    @JvmField val mediation = ServerResponse(casId)

    val serverResponse: ServerResponse
        get() = mediation

    /** The same settings, as a bid reads them. */
    @JvmField val response: ServerResponse = mediation

    /** The load queue of each format, by its queue index (w_2.g). */
    @JvmField val loadQueues = HashMap<Int, MixedSdkHandler>()

    override fun getActivityClass(): Class<out Activity> = throw ClassNotFoundException()

    /** With no server to ask, the main adapter starts on its empty settings. */
    override fun initAds(params: InitContext) {
        initialized = true
        (params as? AdInitializer)?.onInitSuccess()
    }

    override fun getSDKVersion(): String = "1.0.0"

    override fun getAdapterVersion(): String = "1.0.0.0"
}
