package yads

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class rq0 {
    @JvmField val calls = ArrayList<Any?>()
    companion object {
        @JvmField val recorded = ArrayList<Any?>()
        @JvmStatic fun a(vararg args: Any?): Any? {
            recorded.add(args.toList())
            return Unit
        }
        @JvmStatic fun a(p0: rq0, p1: android.view.View, p2: nx0, p3: Boolean): Any? { p0.calls.add(listOf(p1, p2, p3)); return Unit }
    }
}
