package com.google.android.gms.internal.ads

/** Stand-in for a shrunk class of the ads SDK that no jar has (not served under this name, not rebuilt): what it was handed is recorded. */
open class it0() {
    @JvmField val calls = ArrayList<Any?>()

    /** The handler of the looper its tasks run on (kf1.p), or none. */
    @JvmField var a: android.os.Handler? = null

    constructor(handler: android.os.Handler) : this() {
        a = handler
    }

    /** A task that is a Runnable runs on the handler's looper. */
    fun g(p0: df_2) {
        calls.add(p0)
        if (p0 is Runnable) a?.post(p0)
    }
}
