package unit

/* Stand-ins for the UI toolkit's density with its font scale converter under the names AdUtils uses (no jar has them). */

/** Converts sp to dp by a fixed factor. */
class LinearFontScale(@JvmField val fontScale: Float) {
    fun toDp(sp: Float): Float = sp * fontScale
}

class DisplayDensity(@JvmField val density: Float, @JvmField val fontScale: Float, @JvmField val converter: Any)
