package com.velvovik.internal.main

/** Stand-in for a shrunk class of the in-tree mediation SDK under a name no jar has (not served, not rebuilt): the main adapter a content is bound to. */
open class MainAdAdapter : com.velvovik.mediation.core.k() {
    /** Whether the adapter has its settings from the server. */
    @JvmField var initialized = false

    fun isInitialized(): Boolean = initialized

    /** The app's settings from the server: [AppSettings.config] holds the interstitial's minimum interval in seconds. */
    class AppSettings {
        class Config {
            @JvmField var minInterval = -1
        }

        @JvmField val config = Config()
    }

    @JvmField val appSettings = AppSettings()

    /** The remote flags of the mediation: a named flag, or null when the server sent none. */
    class RemoteFlags {
        @JvmField val values = HashMap<String, Boolean>()

        fun getBoolean(key: String): Boolean? = values[key]
    }

    @get:JvmName("getConfig\$com_velvovik_sdk_android_release")
    val remoteFlags = RemoteFlags()
}
