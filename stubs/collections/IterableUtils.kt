package collections

/** Stand-in for the collections library's helpers under the name the tree uses (no jar has it): a collection's size,
 *  else the default; and the Kotlin runtime's contains, toSet, sorted and take for Java callers. */
object IterableUtils {
    @JvmStatic
    fun sizeOrDefault(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default

    @JvmStatic
    fun contains(items: Iterable<*>, value: Any?): Boolean = items.contains(value)

    @JvmStatic
    fun toSet(items: Iterable<*>): Set<Any?> = items.toSet()

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun sorted(items: Iterable<*>): List<Any?> = (items as Iterable<Comparable<Any>>).sorted()

    @JvmStatic
    fun take(items: Iterable<*>, count: Int): List<Any?> = items.take(count)
}
