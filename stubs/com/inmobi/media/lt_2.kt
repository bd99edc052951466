package com.inmobi.media

/** Stand-in for a shrunk class of the InMobi SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class lt_2 {
    @JvmField val calls = ArrayList<Any?>()

    companion object {
        @JvmStatic fun a(p0: IntArray, p1: b8_2): Any? {
            records.add(listOf(p0, p1))
            return Unit
        }
        /** social: the form app.dispatch7.DeferredTask kind 0 calls (the SDK's deferred step with its map, query, index and time): recorded. */
        @JvmStatic fun a(p0: lt_2, p1: java.util.concurrent.ConcurrentHashMap<*, *>, p2: String, p3: Int, p4: Long): Any? {
            records.add(listOf(p0, p1, p2, p3, p4))
            return Unit
        }
        @JvmField val records = ArrayList<Any?>()
    }
}
