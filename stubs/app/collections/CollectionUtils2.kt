package app.collections

/** Stand-in for the Kotlin standard library's collection helpers under this name (the shrinker's outlined forms). */
object CollectionUtils2 {
    @JvmStatic
    fun <T> sortedWith(items: Iterable<T>, comparator: Comparator<in T>): List<T> = items.sortedWith(comparator)

    @JvmStatic
    fun <T> toSet(items: Iterable<T>): Set<T> = items.toSet()

    @JvmStatic
    fun <T> toList(items: Iterable<T>): List<T> = items.toList()

    @JvmStatic
    fun <T> take(count: Int, items: Iterable<T>): List<T> = items.take(count)
}
