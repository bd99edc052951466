package com.ironsource

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class Ge {
    /** Stand-in: a listener type of this class. */
    open class b

    @JvmField val calls = ArrayList<Any?>()
    companion object {
        @JvmField val recorded = ArrayList<Any?>()
        @JvmStatic fun p(p0: com.ironsource.Ge, p1: android.content.Context, p2: com.ironsource.Ae, p3: b) {
            p0.calls.add(listOf(p0, p1, p2, p3))
        }
        @JvmStatic fun o(p0: com.ironsource.Ge, p1: kotlin.jvm.internal.i0_2, p2: android.content.Context, p3: com.ironsource.se_2): Any? {
            p0.calls.add(listOf(p1, p2, p3))
            return Unit
        }
        @JvmStatic fun i(p0: com.ironsource.Ge, p1: com.ironsource.ue_2) {
            p0.calls.add(listOf(p0, p1))
        }
    }
}
