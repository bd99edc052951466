package yads

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class zg1 {
    @JvmField val calls = ArrayList<Any?>()

    companion object {
        @JvmField val recorded = ArrayList<Any?>()

        @JvmStatic fun a(p0: wz1, p1: String, p2: xg1): Any? {
            recorded.add(listOf(p0, p1, p2))
            return Unit
        }
    }
}
