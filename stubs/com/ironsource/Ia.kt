package com.ironsource

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class Ia {
    @JvmField val calls = ArrayList<Any?>()
    companion object {
        @JvmStatic fun d(p0: Ia, p1: f3_2.c_2, p2: Long) {
            p0.calls.add(listOf(p1, p2))
        }
    }
}
