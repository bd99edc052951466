package com.moloco.sdk.acm.recorder

/** Stand-in for the Moloco SDK's metrics recorder under its shrunk name (not served): counts the events recorded. */
class b_2 {
    @JvmField val counts = HashMap<String, Int>()

    fun record(name: String) {
        counts[name] = (counts[name] ?: 0) + 1
    }
}
