package com.moloco.sdk.acm

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class d_2(@JvmField val a: ArrayList<com.moloco.sdk.acm.e_2>, @JvmField val b: String, @JvmField val c: Long) {
    @JvmField val calls = ArrayList<Any?>()

    /** Adds a tag to the event. */
    fun a(key: String, value: String) {
        calls.add(key to value)
    }
}
