package com.startapp.sdk.components

/** Stand-in for a shrunk class of the Start.io SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
object a_2 {
    @JvmField val recorded = ArrayList<Any?>()

    @JvmStatic fun a(first: String?, second: String?): Any? {
        recorded.add(listOf(first, second))
        return Unit
    }
}
