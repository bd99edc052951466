package yads

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class be5 {
    @JvmField val calls = ArrayList<Any?>()
    companion object {
        @JvmField val recorded = ArrayList<Any?>()
        @JvmStatic fun a(p0: yads.be5, p1: yads.rd5, p2: yads.sa4) {
            p0.calls.add(listOf(p0, p1, p2))
        }
    }
}
