package com.ironsource

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class B2 {
    @JvmField val calls = ArrayList<Any?>()
    companion object {
        @JvmField val recorded = ArrayList<Any?>()
        @JvmStatic fun T(p0: com.ironsource.B2, p1: android.view.View, p2: android.widget.FrameLayout.LayoutParams) {
            p0.calls.add(listOf(p0, p1, p2))
        }
    }
}
