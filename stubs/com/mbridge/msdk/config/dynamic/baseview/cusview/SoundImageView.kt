package com.mbridge.msdk.config.dynamic.baseview.cusview

/** Stand-in for a Mintegral ad SDK view (not served, not rebuilt): the clicks it was handed are recorded. */
open class SoundImageView {
    @JvmField val calls = ArrayList<Any?>()
    companion object {
        @JvmField val recorded = ArrayList<Any?>()
        @JvmStatic fun c(p0: com.mbridge.msdk.config.dynamic.baseview.cusview.SoundImageView, p1: android.view.View) {
            p0.calls.add(listOf(p0, p1))
        }
    }
}
