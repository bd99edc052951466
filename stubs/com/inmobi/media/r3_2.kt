package com.inmobi.media

/** Stand-in for a shrunk class of the InMobi SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class r3_2 {
    @JvmField val calls = ArrayList<Any?>()

    companion object {
        @JvmField val recorded = ArrayList<Any?>()

        @JvmStatic fun a(vararg args: Any?): Any? {
            recorded.add(args.toList())
            return null
        }

        @JvmStatic fun a(p0: r3_2, p1: b70, p2: String): Any? {
            p0.calls.add(listOf(p1, p2))
            return Unit
        }
    }
}
