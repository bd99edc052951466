package com.vungle.ads.internal.util

/** Stand-in for an SDK or library internal under a name no jar has (not served, not rebuilt): the value handed in goes to the callback; the call is recorded on the target. */
open class q_2 {
    companion object {
        @JvmStatic fun a(p0: String, p1: t_2, p2: callback.Callback1) {
            p1.calls.add(p0)
            p2.invoke(p0)
        }
    }
}
