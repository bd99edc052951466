package yads

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class vn2 {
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
        @JvmStatic fun g(vararg args: Any?): Any? {
            recorded.add(args.toList())
            return null
        }
        @JvmStatic fun h(vararg args: Any?): Any? {
            recorded.add(args.toList())
            return null
        }
        @JvmStatic fun i(vararg args: Any?): Any? {
            recorded.add(args.toList())
            return null
        }
        @JvmStatic fun j(vararg args: Any?): Any? {
            recorded.add(args.toList())
            return null
        }
        @JvmStatic fun k(vararg args: Any?): Any? {
            recorded.add(args.toList())
            return null
        }
        @JvmStatic fun l(vararg args: Any?): Any? {
            recorded.add(args.toList())
            return null
        }
        @JvmStatic fun m(vararg args: Any?): Any? {
            recorded.add(args.toList())
            return null
        }
        @JvmStatic fun n(vararg args: Any?): Any? {
            recorded.add(args.toList())
            return null
        }

        @JvmStatic fun a(owner: vn2, p1: Any?, p2: d9_2, p3: yd3): Any? {
            owner.calls.add(listOf(p1, p2, p3))
            return Unit
        }
    }
}
