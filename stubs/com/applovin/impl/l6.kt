package com.applovin.impl

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class l6 {
    @JvmField val calls = ArrayList<Any?>()
    companion object {
        @JvmField val recorded = ArrayList<Any?>()
        @JvmStatic fun e(p0: com.applovin.impl.l6, p1: String, p2: com.applovin.impl.c3_2, p3: android.app.Activity, p4: com.applovin.mediation.MaxAdFormat) {
            p0.calls.add(listOf(p0, p1, p2, p3, p4))
        }
    }
}
