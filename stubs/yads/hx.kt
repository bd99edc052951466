package yads

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class hx {
    @JvmField val calls = ArrayList<Any?>()
    companion object {
        @JvmField val recorded = ArrayList<Any?>()
        @JvmStatic fun a(p0: yads.lx, p1: yads.hx, p2: Throwable) {
            recorded.add(listOf(p0, p1, p2))
        }
    }
}
