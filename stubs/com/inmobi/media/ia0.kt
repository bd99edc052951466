package com.inmobi.media

/** Stand-in for a shrunk class of the InMobi SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class ia0 {
    @JvmField val calls = ArrayList<Any?>()

    companion object {
        @JvmStatic fun a(p0: ia0, p1: com.inmobi.media.ads.network.inmobiJson.model.Image, p2: android.view.View): Any? {
            p0.calls.add(listOf(p1, p2))
            return Unit
        }
    }
}
