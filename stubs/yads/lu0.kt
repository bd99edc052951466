package yads

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class lu0 {
    @JvmField val calls = ArrayList<Any?>()
    companion object {
        @JvmStatic fun a(p0: bq0, p1: Any?, p2: String, p3: xb5): Any? { p3.calls.add(listOf(p0, p1, p2)); return Unit }
    }
}
