package com.applovin.impl.sdk

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class EventServiceImpl {
    @JvmField val calls = ArrayList<Any?>()
    companion object {
        @JvmField val recorded = ArrayList<Any?>()
        @JvmStatic fun b(p0: com.applovin.impl.sdk.EventServiceImpl, p1: String, p2: MutableMap<*, *>, p3: MutableMap<*, *>, p4: MutableMap<*, *>) {
            p0.calls.add(listOf(p0, p1, p2, p3, p4))
        }
    }
}
