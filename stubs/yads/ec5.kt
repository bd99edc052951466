package yads

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class ec5 {
    @JvmField val calls = ArrayList<Any?>()
    companion object {
        @JvmField val recorded = ArrayList<Any?>()
        @JvmStatic fun a(p0: yads.ec5, p1: (Any?) -> Any?, p2: yads.xb5) {
            p0.calls.add(listOf(p0, p1, p2))
        }
    }
}
