package com.google.android.gms.internal.ads

/** Stand-in for a shrunk class of the ads SDK that no jar has: an error listener holding what it was told. */
class ys0(@JvmField val target: Any?) {
    @JvmField val errors = ArrayList<Any?>()

    fun a(error: Any?) {
        errors.add(error)
    }
}
