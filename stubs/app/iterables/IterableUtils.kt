package app.iterables

/** Stand-in for the collection-size helper under this name (the standard library keeps its own internal): a collection's size, else the default. */
object IterableUtils {
    @JvmStatic
    fun collectionSizeOrDefault(iterable: Iterable<*>, default: Int): Int =
        if (iterable is Collection<*>) iterable.size else default
}
