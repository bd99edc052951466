package com.inmobi.media

/** Stand-in for a shrunk class of the InMobi SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class p6_2 {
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
        @JvmStatic fun d(vararg args: Any?): Any? {
            recorded.add(args.toList())
            return null
        }
        @JvmStatic fun e(vararg args: Any?): Any? {
            recorded.add(args.toList())
            return null
        }
        @JvmStatic fun f(vararg args: Any?): Any? {
            recorded.add(args.toList())
            return null
        }

        @JvmStatic fun a(p0: p6_2, p1: b70?, p2: Int) {
            p0.calls.add(listOf(p1, p2))
        }

        @JvmStatic fun a(p0: p6_2, p1: ze_2): Any? {
            p0.calls.add(listOf(p1))
            return Unit
        }
    }
}
