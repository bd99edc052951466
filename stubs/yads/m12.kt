package yads

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class m12 {
    companion object {
        @JvmField val recorded = ArrayList<Any?>()
        @JvmStatic fun a(p0: Long, p1: callback.Callback2?, p2: callback.Callback2?) {
            recorded.add(listOf(p0, p1, p2))
        }
    }
}
