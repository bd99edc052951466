package com.mbridge.msdk.config.dynamic.baseview

/** Stand-in for a Mintegral ad SDK view (not served, not rebuilt): the clicks it was handed are recorded. */
open class ComponentButton {
    @JvmField val calls = ArrayList<Any?>()
    companion object {
        @JvmField val recorded = ArrayList<Any?>()
        @JvmStatic fun a(p0: com.mbridge.msdk.config.dynamic.baseview.ComponentButton, p1: android.view.View) {
            p0.calls.add(listOf(p0, p1))
        }
    }
}
