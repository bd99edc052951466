package com.google.android.gms.internal.ads

/** Stand-in for a shrunk class of the ads SDK that no jar has (not served under this name, not rebuilt): what it was handed is recorded. */
open class cn0 {
    @JvmField var k: Any? = null
    @JvmField var l: Any? = null
    @JvmField val calls = ArrayList<Any?>()
    fun a(p0: Any?) {
        calls.add(p0)
    }
}
