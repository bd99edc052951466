package com.ironsource

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class U3 {
    @JvmField val calls = ArrayList<Any?>()
    companion object {
        @JvmField val recorded = ArrayList<Any?>()
        @JvmStatic fun b(p0: java.util.concurrent.ConcurrentHashMap<*, *>, p1: String): Any? {
            recorded.add(listOf(p0, p1))
            return null
        }
    }
}
