package com.inmobi.media

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class f80 {
    @JvmField val calls = ArrayList<Any?>()
    fun onGreatestScrollPercentageIncreased(p0: Int, p1: android.os.Bundle?) {
        calls.add(listOf(p0, p1))
    }
}
