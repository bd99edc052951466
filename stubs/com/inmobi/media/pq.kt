package com.inmobi.media

/** Stand-in for a shrunk class of the InMobi SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class pq {
    @JvmField val calls = ArrayList<Any?>()

    companion object {
        @JvmStatic fun a(p0: qq, p1: c1_2): Any? {
            records.add(listOf(p0, p1))
            return Unit
        }
        @JvmField val records = ArrayList<Any?>()
    }
}
