package yads

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class bd1 {
    @JvmField val calls = ArrayList<Any?>()
    companion object {
        @JvmField val recorded = ArrayList<Any?>()
        @JvmStatic fun a(vararg args: Any?): Any? {
            recorded.add(args.toList())
            return Unit
        }
        @JvmStatic fun a(p0: ud1, p1: kz0, p2: yt_2, p3: Any?): Any? { p0.calls.add(listOf(p1, p2, p3)); return Unit }
    }
}
