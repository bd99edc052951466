package com.inmobi.ads

/** Stand-in for the InMobi SDK's loaded ad's meta info (not served, not rebuilt): its creative id and bid. */
open class AdMetaInfo @JvmOverloads constructor(private val creativeId: String? = null, private val bid: Double = 0.0) {
    fun getCreativeID(): String? = creativeId

    fun getBid(): Double = bid
}
