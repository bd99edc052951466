package n9

/** The image loader's memory cache key under a shrunk name that no jar has: the data's key and its extras
 * (transformation size, parameters). */
data class a_2(@JvmField val c: String, @JvmField val d: Map<String, String>)
