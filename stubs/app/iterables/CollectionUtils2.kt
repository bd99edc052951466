package app.iterables

/** Stand-in for the list-conversion helper under this name (the standard library keeps its own internal): the iterable as a collection. */
object CollectionUtils2 {
    @JvmStatic
    fun toCollection(iterable: Iterable<*>): Collection<*> =
        iterable as? Collection<*> ?: iterable.toList()
}
