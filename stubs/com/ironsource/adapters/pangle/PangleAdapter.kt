package com.ironsource.adapters.pangle

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class PangleAdapter {
    @JvmField val calls = ArrayList<Any?>()
    companion object {
        @JvmField val recorded = ArrayList<Any?>()
        @JvmStatic fun a(p0: android.content.Context, p1: com.bytedance.sdk.openadsdk.api.init.PAGConfig, p2: com.ironsource.adapters.pangle.PangleAdapter) {
            recorded.add(listOf(p0, p1, p2))
        }
    }
}
