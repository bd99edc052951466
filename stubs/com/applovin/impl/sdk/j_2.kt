package com.applovin.impl.sdk

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class j_2 {
    /** The listener type j_2 hands values to (its nested class under a shrunk name). */
    open class a_2 {
        @JvmField val calls = ArrayList<Any?>()
    }
    companion object {
        @JvmStatic fun b(p0: a_2, p1: Int) {
            p0.calls.add(p1)
        }
    }
}
