package iterables

/** The Kotlin standard library's joinToString with its default limit (the shrinker's outlined form, mask 24), under the name PersistentHashMap uses. */
object CollectionUtils2 {
    @JvmStatic
    fun joinEntries(items: Iterable<*>, separator: String, prefix: String, postfix: String, transform: (Any?) -> Any?, mask: Int): String =
        items.joinToString(separator, prefix, postfix) { transform(it).toString() }
}
