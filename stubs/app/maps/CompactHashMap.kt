package app.maps

/**
 * Stand-in for the Kotlin standard library's map builder under this name (not in the tree), as app.maps.MapViewSet
 * and MapIterator use it: keys and values side by side, looked up by index, and a count of changes.
 */
class CompactHashMap<K, V> {
    @JvmField val keys = ArrayList<K>()
    @JvmField val values = ArrayList<V>()
    @JvmField var modCount = 0

    val totalSize: Int get() = keys.size

    /** The values by index (a copy). */
    val valuesArray: Array<Any?>? get() = values.toTypedArray()

    fun put(key: K, value: V) {
        incrementModCount()
        val index = indexOf(key)
        if (index >= 0) values[index] = value else { keys.add(key); values.add(value) }
    }

    fun isEmpty(): Boolean = keys.isEmpty()

    fun indexOf(key: K): Int = keys.indexOf(key)

    fun containsKey(key: K): Boolean = indexOf(key) >= 0

    /** Whether each element is an entry whose key is here with an equal value. */
    fun containsAllEntries(elements: Collection<*>): Boolean = elements.all {
        it is Map.Entry<*, *> && keys.indexOf(it.key).let { i -> i >= 0 && values[i] == it.value }
    }

    fun incrementModCount() {
        modCount++
    }

    fun removeAt(index: Int) {
        incrementModCount()
        keys.removeAt(index)
        values.removeAt(index)
    }

    fun clear() {
        incrementModCount()
        keys.clear()
        values.clear()
    }
}
