package com.inmobi.media

/** Stand-in for a shrunk class of the InMobi SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class xk_2 {
    @JvmField val calls = ArrayList<Any?>()

    companion object {
        @JvmStatic fun a(p0: pe_2): Any? {
            records.add(listOf(p0))
            return Unit
        }
        @JvmField val records = ArrayList<Any?>()
    }
}
