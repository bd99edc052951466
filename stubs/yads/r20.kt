package yads

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
object r20 {
    @JvmField val recorded = ArrayList<Any?>()

    @JvmStatic fun a(source: g20?, value: Double): Any? {
        recorded.add(listOf(source, value))
        return Unit
    }
}
