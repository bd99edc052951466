package yads

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class ud1 {
    @JvmField val calls = ArrayList<Any?>()

    companion object {
        @JvmField val recorded = ArrayList<Any?>()

        @JvmStatic fun a(vararg args: Any?): Any? {
            recorded.add(args.toList())
            return null
        }
    }
}
