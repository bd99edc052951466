package com.google.android.gms.internal.ads

/** Stand-in for a shrunk class of the ads SDK that no jar has (not served under this name, not rebuilt): what it was handed is recorded. */
open class tm0(@JvmField val kind: Int, @JvmField val receiver: Any?, @JvmField val context: Any?) : Runnable {
    @JvmField var runs = 0
    override fun run() {
        runs++
    }
}
