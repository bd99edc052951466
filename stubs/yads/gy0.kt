package yads

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class gy0 {
    @JvmField val calls = ArrayList<Any?>()
    companion object {
        @JvmStatic fun a(p0: gy0, p1: ay0, p2: wz1, p3: Any?): Any? { p0.calls.add(listOf(p1, p2, p3)); return Unit }
    }
}
