package com.ironsource.mediationsdk.adunit.adapter.utility

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded; an ad unit's configuration and its server data. */
open class AdData @JvmOverloads constructor(val serverData: String? = null, val configuration: Map<String, Any?> = emptyMap()) {
    @JvmField val calls = ArrayList<Any?>()

    fun getString(key: String): String? = configuration[key] as? String
}
