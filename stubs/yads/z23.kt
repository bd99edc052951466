package yads

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class z23 {
    @JvmField val calls = ArrayList<Any?>()

    companion object {
        @JvmField val recorded = ArrayList<Any?>()

        @JvmStatic fun a(p0: Any?, p1: Any?): Any? {
            recorded.add(listOf(p0, p1))
            return p1
        }

        @JvmStatic fun a(p0: android.content.Context, p1: String, p2: String): Any? {
            recorded.add(listOf(p0, p1, p2))
            return Unit
        }
    }
}
