package builders

/**
 * Stand-in for the Kotlin standard library's internal set builder under this name (internal there, so no route
 * reaches it): a set whose elements are the keys of its backing map builder; build() makes that map read-only.
 */
class SetBuilder(@JvmField val backing: MapBuilder) {
    companion object {
        @JvmField
        val EMPTY = SetBuilder(MapBuilder().also { it.build() })
    }
}

class MapBuilder {
    private val entries = LinkedHashMap<Any?, Any?>()
    var isReadOnly = false
        private set

    val size: Int get() = entries.size

    fun build(): Map<Any?, Any?> {
        isReadOnly = true
        return java.util.Collections.unmodifiableMap(entries)
    }
}
