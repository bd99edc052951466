package com.inmobi.media

/** Stand-in for a shrunk class of the InMobi SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class l20 {
    @JvmField val calls = ArrayList<Any?>()
}
