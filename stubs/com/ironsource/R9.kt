package com.ironsource

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class R9 {
    @JvmField val calls = ArrayList<Any?>()
    companion object {
        @JvmField val recorded = ArrayList<Any?>()
        @JvmStatic fun b(p0: com.ironsource.ue_2, p1: com.unity3d.ironsourceads.InitListener, p2: com.ironsource.ue_2) {
            recorded.add(listOf(p0, p1, p2))
        }
        @JvmStatic fun c(p0: com.unity3d.ironsourceads.InitRequest, p1: android.content.Context, p2: com.unity3d.ironsourceads.InitListener) {
            recorded.add(listOf(p0, p1, p2))
        }
    }
}
