package com.mbridge.msdk.config.component.style

/** Stand-in for a Mintegral ad SDK view (not served, not rebuilt): the clicks it was handed are recorded. */
open class StyleCpt {
    @JvmField val calls = ArrayList<Any?>()
    companion object {
        @JvmField val recorded = ArrayList<Any?>()
        @JvmStatic fun j(p0: com.mbridge.msdk.config.component.style.StyleCpt, p1: android.view.View) {
            p0.calls.add(listOf(p0, p1))
        }
    }
}
