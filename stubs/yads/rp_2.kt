package yads

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class rp_2 {
    @JvmField val calls = ArrayList<Any?>()
    companion object {
        @JvmStatic fun a(p0: rp_2, p1: String, p2: String, p3: gs_2): Any? { p0.calls.add(listOf(p1, p2, p3)); return Unit }
    }
}
