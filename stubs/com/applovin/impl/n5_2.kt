package com.applovin.impl

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class n5_2 {
    @JvmField val calls = ArrayList<Any?>()
    companion object {
        @JvmStatic fun a(p0: n5_2, p1: Thread, p2: Long) {
            p0.calls.add(listOf(p1, p2))
        }
    }
}
