package com.ironsource

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class i6 {
    @JvmField val calls = ArrayList<Any?>()
    companion object {
        @JvmField val recorded = ArrayList<Any?>()
        @JvmStatic fun P(p0: Throwable, p1: kotlin.jvm.internal.Ref.ObjectRef<*>, p2: com.ironsource.i6) {
            recorded.add(listOf(p0, p1, p2))
        }
        @JvmStatic fun U(p0: com.ironsource.i6, p1: android.app.Activity, p2: kotlin.jvm.internal.i0_2): Any? {
            recorded.add(listOf(p0, p1, p2))
            return Unit
        }
    }
}
