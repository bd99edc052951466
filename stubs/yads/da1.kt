package yads

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class da1 {
    @JvmField val calls = ArrayList<Any?>()
    companion object {
        @JvmField val recorded = ArrayList<Any?>()
        @JvmStatic fun a(p0: yads.da1, p1: yads.nx0, p2: String) {
            p0.calls.add(listOf(p0, p1, p2))
        }
    }
}
