package geometry

/** Stand-in for a text library value under a name no jar has: two packed longs, each saved on its own. */
class LongPair(@JvmField val first: Long, @JvmField val second: Long)
