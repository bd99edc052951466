// Stand-ins for Compose's unit types under the names app/graphics uses (not in the tree): the layout direction, and
// the packed offsets and sizes (two 32-bit ints, x or width high) compared and printed.
package app.units

enum class Direction { Ltr, Rtl }

object PixelOffset {
    @JvmStatic fun isEqual(a: Long, b: Long): Boolean = a == b

    @JvmStatic fun asString(packed: Long): String = "(" + (packed shr 32).toInt() + ", " + packed.toInt() + ")"
}

object PixelSize {
    @JvmStatic fun isEqual(a: Long, b: Long): Boolean = a == b

    @JvmStatic fun asString(packed: Long): String = "" + (packed shr 32).toInt() + " x " + packed.toInt()
}
