package yads

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class fz0 {
    @JvmField val calls = ArrayList<Any?>()
    companion object {
        @JvmStatic fun a(p0: fz0, p1: Int, p2: ar1): Any? { p0.calls.add(listOf(p1, p2)); return Unit }
    }
}
