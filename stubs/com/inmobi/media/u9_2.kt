package com.inmobi.media

/** Stand-in for a shrunk class of the InMobi SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class u9_2 {
    @JvmField val calls = ArrayList<Any?>()

    companion object {
        @JvmStatic fun a(p0: u9_2, p1: android.view.ViewGroup, p2: gn0): Any? {
            p0.calls.add(listOf(p1, p2))
            return Unit
        }
    }
}
