package com.ironsource

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class h2_2 {
    @JvmField val calls = ArrayList<Any?>()
    companion object {
        @JvmField val recorded = ArrayList<Any?>()
        @JvmStatic fun b(p0: com.ironsource.h2_2, p1: com.ironsource.mediationsdk.impressionData.ImpressionDataListener, p2: com.ironsource.X8) {
            p0.calls.add(listOf(p0, p1, p2))
        }
    }
}
