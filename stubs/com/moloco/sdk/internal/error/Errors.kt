package com.moloco.sdk.internal.error

/* Stand-ins for the Moloco SDK's error reporting under its shrunk names (not served, not rebuilt). */

/** An error to report, with its cause. */
class a_2(@JvmField val cause: Throwable?)

/** Reports a named error. */
fun interface b_2 {
    fun a(name: String, error: a_2)
}
