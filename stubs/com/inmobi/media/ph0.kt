package com.inmobi.media

/** Stand-in for a shrunk class of the InMobi SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class ph0 {
    @JvmField val calls = ArrayList<Any?>()
    companion object {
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
        @JvmStatic fun g(vararg args: Any?): Any? {
            recorded.add(args.toList())
            return null
        }
        @JvmStatic fun h(vararg args: Any?): Any? {
            recorded.add(args.toList())
            return null
        }

        @JvmField val recorded = ArrayList<Any?>()
        @JvmStatic fun a(vararg args: Any?): Any {
            recorded.add(args.toList())
            return Unit
        }
    }
}
