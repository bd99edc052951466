package yads

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class z71 {
    @JvmField val calls = ArrayList<Any?>()

    companion object {
        @JvmStatic fun d(vararg args: Any?): Any? {
            recorded.add(args.toList())
            return null
        }

        @JvmField val recorded = ArrayList<Any?>()

        @JvmStatic fun a(vararg args: Any?): Any? {
            recorded.add(args.toList())
            return Unit
        }

        @JvmStatic fun b(vararg args: Any?): Any? = a(*args)

        @JvmStatic fun c(vararg args: Any?): Any? = a(*args)
    }
}
