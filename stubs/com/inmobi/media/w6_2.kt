package com.inmobi.media

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class w6_2 {
    @JvmField val calls = ArrayList<Any?>()
    companion object {
        @JvmStatic fun a(p0: w6_2, p1: Int) {
            p0.calls.add(p1)
        }

        /** An ad's meta info handed on (`app/dispatch7/AdTrackerRunnable`). */
        @JvmStatic fun a(p0: w6_2, p1: com.inmobi.ads.AdMetaInfo) {
            p0.calls.add(p1)
        }

        @JvmStatic fun b(p0: w6_2, p1: com.inmobi.ads.AdMetaInfo) {
            p0.calls.add(p1)
        }
    }
}
