package yads

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class u13 {
    companion object {
        @JvmField val recorded = ArrayList<Any?>()
        @JvmStatic fun a(p0: java.util.concurrent.CopyOnWriteArraySet<*>, p1: Int, p2: r13?) {
            recorded.add(listOf(p0, p1, p2))
        }
    }
}
