package f9

/** The image loader under a shrunk name that no jar has: its memory cache (e, made on first use) and its components
 * (f: the keyers in c, each a pair of keyer and data class). */
class h_2(@JvmField val e: Lazy<n9.c_2?>, @JvmField val f: Components) {
    class Components(@JvmField val c: List<Pair<Any, Class<*>>>)

    /** The loader a builder makes (app.common.EdgeToEdgeHelper.createImageLoader): its memory cache and its registry's keyers kept. */
    @Suppress("UNCHECKED_CAST")
    constructor(
        context: android.content.Context, defaults: p9.b_2, memoryCache: Lazy<*>, diskCache: Lazy<*>, callFactory: Lazy<*>,
        registry: b_2, options: t9.j_2,
    ) : this(memoryCache as Lazy<n9.c_2?>, Components(registry.c as List<Pair<Any, Class<*>>>))
}
