package com.applovin.impl.mediation

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class MediationServiceImpl {
    @JvmField val calls = ArrayList<Any?>()
    companion object {
        @JvmField val recorded = ArrayList<Any?>()
        @JvmStatic fun c(p0: com.applovin.impl.mediation.MediationServiceImpl, p1: com.applovin.impl.g3_2, p2: MutableMap<*, *>, p3: MutableMap<*, *>, p4: android.app.Activity) {
            p0.calls.add(listOf(p0, p1, p2, p3, p4))
        }
    }
}
