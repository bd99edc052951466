package com.inmobi.media

/** Stand-in for a shrunk class of the InMobi SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class lo_2 {
    @JvmField val calls = ArrayList<Any?>()

    companion object {
        @JvmStatic fun d(vararg args: Any?): Any? {
            recorded.add(args.toList())
            return null
        }

        @JvmField val recorded = ArrayList<Any?>()
        @JvmStatic fun a(p0: b70, p1: lo_2?, p2: Int) {
            recorded.add(listOf(p0, p1, p2))
        }

        @JvmStatic fun a(p0: lo_2, p1: ze_2): Any? {
            p0.calls.add(listOf(p1))
            return Unit
        }
    }
}
