package com.inmobi.media

/** Stand-in for a shrunk class of the InMobi SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class b70 {
    @JvmField val calls = ArrayList<Any?>()

    companion object {
        @JvmField val recorded = ArrayList<Any?>()

        @JvmStatic fun a(name: String?, params: Map<*, *>?): Any? {
            recorded.add(listOf(name, params))
            return Unit
        }
    }
}
