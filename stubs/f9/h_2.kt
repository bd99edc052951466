package f9

/** The image loader under a shrunk name that no jar has: its memory cache (e, made on first use) and its components
 * (f: the keyers in c, each a pair of keyer and data class). */
class h_2(@JvmField val e: Lazy<n9.c_2?>, @JvmField val f: Components) {
    class Components(@JvmField val c: List<Pair<Any, Class<*>>>)
}
