package com.ironsource

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class T8 {
    @JvmField val calls = ArrayList<Any?>()
    companion object {
        @JvmField val recorded = ArrayList<Any?>()
        @JvmStatic fun c(p0: com.unity3d.mediation.impression.LevelPlayImpressionDataListener, p1: Pair<*, *>) {
            recorded.add(listOf(p0, p1))
        }
        @JvmStatic fun d(p0: com.ironsource.T8, p1: String, p2: com.unity3d.mediation.impression.LevelPlayImpressionDataListener) {
            p0.calls.add(listOf(p0, p1, p2))
        }
    }
}
