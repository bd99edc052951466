package com.ironsource

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class Ge {
    @JvmField val calls = ArrayList<Any?>()
    companion object {
        @JvmField val recorded = ArrayList<Any?>()
        @JvmStatic fun i(p0: com.ironsource.Ge, p1: com.ironsource.ue_2) {
            p0.calls.add(listOf(p0, p1))
        }
    }
}
