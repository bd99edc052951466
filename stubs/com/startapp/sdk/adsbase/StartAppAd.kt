package com.startapp.sdk.adsbase

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class StartAppAd {
    @JvmField val calls = ArrayList<Any?>()
    companion object {
        @JvmStatic fun a(p0: StartAppAd, p1: com.startapp.sdk.adsbase.adlisteners.AdEventListener?, p2: Int) {
            p0.calls.add(listOf(p1, p2))
        }
    }
}
