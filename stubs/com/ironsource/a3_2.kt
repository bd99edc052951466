package com.ironsource

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class a3_2 {
    @JvmField val calls = ArrayList<Any?>()
    companion object {
        @JvmField val recorded = ArrayList<Any?>()
        @JvmStatic fun c(p0: com.ironsource.a3_2, p1: com.ironsource.N9, p2: com.ironsource.f8_2) {
            p0.calls.add(listOf(p0, p1, p2))
        }
    }
}
