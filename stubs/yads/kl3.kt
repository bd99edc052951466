package yads

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class kl3 {
    @JvmField val calls = ArrayList<Any?>()
    companion object {
        @JvmStatic fun a(p0: (Any?) -> Any?, p1: kl3, p2: wz1, p3: Any?): Any? { p1.calls.add(listOf(p0, p2, p3)); return Unit }
    }
}
