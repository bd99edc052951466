package geometry

/** Stand-in for a text library value under a name no jar has: two floats, saved as a two-item list. */
class FloatPair(@JvmField val first: Float, @JvmField val second: Float)
