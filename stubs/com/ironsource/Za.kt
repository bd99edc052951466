package com.ironsource

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class Za {
    @JvmField val calls = ArrayList<Any?>()
    companion object {
        @JvmField val recorded = ArrayList<Any?>()
        @JvmStatic fun k(p0: com.ironsource.Xc, p1: com.unity3d.mediation.rewarded.LevelPlayReward, p2: String, p3: com.ironsource.W0.a_2) {
            recorded.add(listOf(p0, p1, p2, p3))
        }
        @JvmStatic fun f(p0: com.ironsource.Za, p1: Long, p2: com.unity3d.mediation.LevelPlayAdError) {
            p0.calls.add(listOf(p0, p1, p2))
        }
        @JvmStatic fun e(p0: com.ironsource.Xc, p1: com.unity3d.mediation.rewarded.LevelPlayReward, p2: String) {
            recorded.add(listOf(p0, p1, p2))
        }
        @JvmStatic fun o(p0: android.app.Activity, p1: com.ironsource.Za, p2: String) {
            recorded.add(listOf(p0, p1, p2))
        }
        @JvmStatic fun g(p0: com.ironsource.Za, p1: com.unity3d.mediation.rewarded.LevelPlayReward, p2: com.unity3d.mediation.LevelPlayAdInfo) {
            p0.calls.add(listOf(p0, p1, p2))
        }
        @JvmStatic fun h(p0: com.ironsource.Za, p1: com.unity3d.mediation.LevelPlayAdError, p2: com.unity3d.mediation.LevelPlayAdInfo) {
            p0.calls.add(listOf(p0, p1, p2))
        }
    }
}
