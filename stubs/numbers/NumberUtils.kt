package numbers

import kotlin.math.roundToLong

/** Stand-in for the standard library's number helper under this name (not in the tree). */
object NumberUtils {
    @JvmStatic
    fun roundToLong(value: Double): Long = value.roundToLong()
}
