package yads

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class vn2 {
    @JvmField val calls = ArrayList<Any?>()

    companion object {
        @JvmStatic fun a(owner: vn2, p1: Any?, p2: d9_2, p3: yd3): Any? {
            owner.calls.add(listOf(p1, p2, p3))
            return Unit
        }
    }
}
