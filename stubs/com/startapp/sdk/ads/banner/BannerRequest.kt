package com.startapp.sdk.ads.banner

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class BannerRequest {
    @JvmField val calls = ArrayList<Any?>()
    /** The banner request's listener. */
    fun interface Callback {
        fun onResult(value: Any?)
    }
    companion object {
        @JvmStatic fun e(p0: BannerRequest, p1: Callback?, p2: Int) {
            p0.calls.add(listOf(p1, p2))
        }
    }
}
