package com.inmobi.media

/** Stand-in for a shrunk class of the InMobi SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class cp_2 {
    @JvmField val calls = ArrayList<Any?>()

    companion object {
        @JvmField val recorded = ArrayList<Any?>()

        @JvmStatic fun a(vararg args: Any?): Any? {
            recorded.add(args.toList())
            return null
        }
        @JvmStatic fun b(vararg args: Any?): Any? {
            recorded.add(args.toList())
            return null
        }
        @JvmStatic fun c(vararg args: Any?): Any? {
            recorded.add(args.toList())
            return null
        }

        @JvmStatic fun a(p0: cp_2, p1: Int) {
            p0.calls.add(p1)
        }

        @JvmStatic fun a(p0: cp_2, p1: dy): Any? {
            p0.calls.add(p1)
            return Unit
        }

        @JvmStatic fun a(p0: cp_2, p1: yz, p2: b70): Any? {
            p0.calls.add(listOf(p1, p2))
            return Unit
        }
    }
}
