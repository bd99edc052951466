package yads

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class bl1 {
    @JvmField val calls = ArrayList<Any?>()
    companion object {
        @JvmField val recorded = ArrayList<Any?>()
        @JvmStatic fun a(vararg args: Any?): Any? {
            recorded.add(args.toList())
            return Unit
        }
        @JvmStatic fun a(p0: yads.bl1, p1: yads.hl1, p2: Long) {
            p0.calls.add(listOf(p0, p1, p2))
        }
    }
}
