package graphics

/**
 * Stand-in for the drawing library's packed values under this name (not in the tree): DEFAULT_VALUE is the
 * unspecified size, two NaN floats packed in one long. As an instance, a packed sRGB colour (ARGB in the high 32
 * bits); DEFAULT_COLOR is black.
 */
class ColorLong(@JvmField val value: Long) {
    companion object {
        const val DEFAULT_VALUE: Long = 0x7FC000007FC00000L

        const val DEFAULT_COLOR: Long = -72057594037927936L

        /** The colour's alpha, 0 to 1. */
        @JvmStatic
        fun alpha(color: Long): Float = ((color ushr 56) and 0xff) / 255f

        /** The colour with [alpha] in place of its own. */
        @JvmStatic
        fun withAlpha(color: Long, alpha: Float): Long {
            val a = (alpha.coerceIn(0f, 1f) * 255f + 0.5f).toLong()
            return (color and 0x00FFFFFFFFFFFFFFL) or (a shl 56)
        }
    }
}
