package com.google.android.gms.internal.ads

/** Stand-in for a shrunk class of the ads SDK that no jar has (not served under this name, not rebuilt): what it was handed is recorded. */
open class az0 {
    @JvmField var b: Boolean = false
    @JvmField var c: Any? = null
    @JvmField val calls = ArrayList<Any?>()
    fun a(p0: Boolean, p1: Any?) {
        calls.add(listOf(p0, p1))
    }
    companion object {
        /** The shared screen-state listener. */
        @JvmField var d: az0? = null
    }
}
