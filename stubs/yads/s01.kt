package yads

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class s01 {
    @JvmField val calls = ArrayList<Any?>()

    companion object {
        @JvmField val recorded = ArrayList<Any?>()
        @JvmStatic fun a(vararg args: Any?): Any? {
            recorded.add(args.toList())
            return Unit
        }

        @JvmStatic fun a(p0: mr1, p1: android.util.DisplayMetrics, p2: Long): Any? {
            recorded.add(listOf(p0, p1, p2))
            return Unit
        }
    }
}
