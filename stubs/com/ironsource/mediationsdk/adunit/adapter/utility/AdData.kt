package com.ironsource.mediationsdk.adunit.adapter.utility

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded; an ad unit's configuration, its server data and the ad unit's own data. */
open class AdData @JvmOverloads constructor(val serverData: String? = null, val configuration: Map<String, Any?> = emptyMap(), val adUnitData: Map<String, Any?>? = null) {
    @JvmField val calls = ArrayList<Any?>()

    fun getString(key: String): String? = configuration[key] as? String
}
