package collections

/** Stand-in under a name no jar has for Kotlin's collection size helper: a collection's size, else the default. */
object CollectionSizes {
    @JvmStatic
    fun sizeOrDefault(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
}
