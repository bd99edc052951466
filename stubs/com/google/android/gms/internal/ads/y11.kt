package com.google.android.gms.internal.ads

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class y11 {
    @JvmField val calls = ArrayList<Any?>()
    companion object {
        @JvmField val recorded = ArrayList<Any?>()
        @JvmStatic fun e(p0: com.google.android.gms.internal.ads.y11, p1: String) {
            p0.calls.add(listOf(p0, p1))
        }
    }
}
