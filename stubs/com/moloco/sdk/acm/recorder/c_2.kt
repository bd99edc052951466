package com.moloco.sdk.acm.recorder

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class c_2 {
    @JvmField val calls = ArrayList<Any?>()

    /** Starts a timer event named [name]. */
    fun c(name: String): com.moloco.sdk.acm.h_2 = com.moloco.sdk.acm.h_2(System.currentTimeMillis(), ArrayList(), name)

    /** Records a finished timer event. */
    fun b(timer: com.moloco.sdk.acm.h_2) {
        calls.add(timer)
    }

    /** Records a count event. */
    fun a(count: com.moloco.sdk.acm.d_2) {
        calls.add(count)
    }
}
