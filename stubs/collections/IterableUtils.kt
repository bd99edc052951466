package collections

/** Stand-in for the collections library's size helper under the name the tree uses (no jar has it): a collection's size, else the default. */
object IterableUtils {
    @JvmStatic
    fun sizeOrDefault(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
}
