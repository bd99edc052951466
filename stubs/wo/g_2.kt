package wo

/**
 * A shrunk class of a library under a renamed package that no jar has: the session settings read from the
 * remote config, and when they were fetched, kept as handed in.
 */
class g_2(
    @JvmField val a: Boolean? = null,
    @JvmField val b: Double? = null,
    @JvmField val c: Int? = null,
    @JvmField val d: Int? = null,
    @JvmField val e: Long? = null,
)
