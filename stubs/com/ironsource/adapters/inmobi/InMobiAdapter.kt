package com.ironsource.adapters.inmobi

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class InMobiAdapter {
    @JvmField val calls = ArrayList<Any?>()
    companion object {
        @JvmField val recorded = ArrayList<Any?>()
        @JvmStatic fun a(p0: android.content.Context, p1: String, p2: com.ironsource.adapters.inmobi.InMobiAdapter) {
            recorded.add(listOf(p0, p1, p2))
        }
    }
}
