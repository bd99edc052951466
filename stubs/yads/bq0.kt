package yads

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class bq0 {
    @JvmField val calls = ArrayList<Any?>()
    companion object {
        @JvmStatic fun a(vararg args: Any?): Any? {
            recorded.add(args.toList())
            return null
        }

        @JvmField val recorded = ArrayList<Any?>()
        @JvmStatic fun a(p0: collections.ItemCollection, p1: yads.wz1, p2: yads.hq0) {
            recorded.add(listOf(p0, p1, p2))
        }
    }
}
