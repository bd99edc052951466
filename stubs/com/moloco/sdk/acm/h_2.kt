package com.moloco.sdk.acm

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class h_2(@JvmField val b: Long, @JvmField val c: ArrayList<com.moloco.sdk.acm.e_2>, @JvmField val d: String) {
    @JvmField val calls = ArrayList<Any?>()

    /** The timer's start ([Start.d], epoch millis), reset when the timed work starts again. */
    @JvmField val a = Start()

    class Start {
        @JvmField val d: Any = java.util.concurrent.atomic.AtomicLong()
    }

    /** Adds a tag. */
    fun a(key: String, value: String): h_2 {
        c.add(e_2(key, value))
        return this
    }
}
