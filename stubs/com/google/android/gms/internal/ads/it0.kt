package com.google.android.gms.internal.ads

/** Stand-in for a shrunk class of the ads SDK that no jar has (not served under this name, not rebuilt): what it was handed is recorded. */
open class it0 {
    @JvmField val calls = ArrayList<Any?>()
    fun g(p0: df_2) {
        calls.add(p0)
    }
}
