package app.tagged

/** Stand-in for the Moloco SDK's VAST event request under a shrunk name no jar has (not in the tree): its event service (c), its trackers' lists (d, e, f), its sink (g) and its result emitter (h). */
class e_2 {
    @JvmField var c: Any? = null
    @JvmField var d: List<*>? = null
    @JvmField var e: List<*>? = null
    @JvmField var f: List<*>? = null
    @JvmField var g: Any? = null
    @JvmField var h: Any? = null
}
