package com.applovin.impl

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class f1_2 {
    @JvmField val calls = ArrayList<Any?>()
    companion object {
        @JvmField val recorded = ArrayList<Any?>()
        @JvmStatic fun a(p0: com.applovin.impl.f1_2, p1: android.view.View, p2: android.widget.FrameLayout, p3: android.view.ViewTreeObserver, p4: com.applovin.impl.b9_2) {
            p0.calls.add(listOf(p0, p1, p2, p3, p4))
        }
    }
}
