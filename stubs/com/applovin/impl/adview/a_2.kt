package com.applovin.impl.adview

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class a_2 {
    @JvmField val calls = ArrayList<Any?>()
    companion object {
        @JvmStatic fun n(p0: a_2, p1: String?, p2: String?) {
            p0.calls.add(listOf(p1, p2))
        }

        @JvmStatic fun q(p0: a_2, p1: Int) {
            p0.calls.add(p1)
        }
    }
}
