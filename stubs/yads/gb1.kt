package yads

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class gb1 {
    @JvmField val calls = ArrayList<Any?>()
    companion object {
        @JvmStatic fun a(p0: gb1, p1: qz1, p2: wz1, p3: Long): Any? { p0.calls.add(listOf(p1, p2, p3)); return Unit }
    }
}
