package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class t_2 {
    @JvmField val calls = ArrayList<Any?>()
    companion object {
        @JvmField val recorded = ArrayList<Any?>()
        @JvmStatic fun a(p0: List<*>, p1: com.moloco.sdk.common_adapter_internal.a_2): Any? {
            recorded.add(listOf(p0, p1))
            return null
        }
    }
}
