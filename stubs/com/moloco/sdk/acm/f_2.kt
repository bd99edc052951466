package com.moloco.sdk.acm

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class f_2(@JvmField val c: android.content.Context) {
    @JvmField val calls = ArrayList<Any?>()
}
