package com.moloco.sdk.acm

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class d_2(@JvmField val a: ArrayList<com.moloco.sdk.acm.e_2>, @JvmField val b: String, @JvmField val c: Long) {
    @JvmField val calls = ArrayList<Any?>()

    /** A count event named [name], with no tags yet. */
    constructor(name: String) : this(ArrayList(), name, 0L)

    /** Adds a tag. */
    fun a(key: String, value: String): d_2 {
        a.add(e_2(key, value))
        return this
    }
}
