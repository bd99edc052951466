package com.google.android.gms.internal.ads

/** Stand-in for a shrunk class of the ads SDK that no jar has (not served under this name, not rebuilt): what it was handed is recorded. */
open class xz1 {
    @JvmField var i: Any? = null
    @JvmField var j: Any? = null
    @JvmField var filter: Any? = null
    @JvmField val calls = ArrayList<Any?>()
    fun a(): Any? = filter
    fun b(p0: Any?) {
        calls.add(p0)
    }
}
