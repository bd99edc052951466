package ranges

/** Stand-in for the standard library's range helpers under this name (not in the tree). */
object RangeUtils {
    @JvmStatic
    fun coerceIn(value: Long, min: Long, max: Long): Long = value.coerceIn(min, max)

    /** The share of [total] that [part] is, 0 when there is no total. */
    @JvmStatic
    fun progressOf(part: Int, total: Int): Float = if (total == 0) 0f else part.toFloat() / total
}
