package com.google.android.gms.internal.ads

/** Stand-in for a shrunk class of the ads SDK that no jar has (not served under this name, not rebuilt): what it was handed is recorded. */
open class wz1 {
    companion object {
        @JvmField val recorded = ArrayList<Any?>()
        /** The capabilities read from a broadcast: here the arguments it was handed. */
        @JvmStatic fun a(p0: android.content.Context, p1: android.content.Intent?, p2: Any?, p3: Any?, p4: Any?): Any? {
            val read = listOf(p0, p1, p2, p3, p4)
            recorded.add(read)
            return read
        }
    }
}
