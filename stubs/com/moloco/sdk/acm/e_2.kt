package com.moloco.sdk.acm

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class e_2(@JvmField val name: String, @JvmField val value: String) {
    @JvmField val calls = ArrayList<Any?>()
}
