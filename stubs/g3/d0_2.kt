package g3

/** The image loader's interceptor chain under a shrunk name that no jar has: whether the placeholder came from the memory cache (b). */
class d0_2(@JvmField val b: Boolean)
