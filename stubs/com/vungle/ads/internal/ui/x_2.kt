package com.vungle.ads.internal.ui

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class x_2 {
    @JvmField val calls = ArrayList<Any?>()
    companion object {
        @JvmField val recorded = ArrayList<Any?>()
        @JvmStatic fun a(p0: com.vungle.ads.internal.ui.view.n_2, p1: String, p2: com.vungle.ads.internal.ui.x_2, p3: android.webkit.WebView, p4: android.net.Uri) {
            recorded.add(listOf(p0, p1, p2, p3, p4))
        }

        // engine2: a deferred step with a flag (app.dispatch7.ActionRunnable kind 11)
        @JvmStatic fun a(p0: Boolean, p1: x_2) {
            p1.calls.add(p0)
        }

        @JvmStatic fun a(p0: com.vungle.ads.internal.ui.view.n_2, p1: String?) {
            recorded.add(listOf(p0, p1))
        }
    }
}
