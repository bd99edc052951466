package com.ironsource

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class Da {
    @JvmField val calls = ArrayList<Any?>()
    companion object {
        @JvmField val recorded = ArrayList<Any?>()
        @JvmStatic fun f(p0: com.unity3d.mediation.LevelPlayAdInfo, p1: com.unity3d.mediation.LevelPlayAdError, p2: com.ironsource.Da) {
            recorded.add(listOf(p0, p1, p2))
        }
    }
}
