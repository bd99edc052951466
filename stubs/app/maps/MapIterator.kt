package app.maps

/** Stand-in for the Kotlin standard library's map builder iterators under this name (not in the tree): kind 0 the entries, any other kind the keys; remove takes the last one out of the map. */
class MapIterator<K, V>(private val map: CompactHashMap<K, V>, private val kind: Int) : MutableIterator<Any?> {
    private var index = 0
    private var last = -1

    override fun hasNext(): Boolean = index < map.totalSize

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        last = index++
        return if (kind == 0) java.util.AbstractMap.SimpleImmutableEntry(map.keys[last], map.values[last]) else map.keys[last]
    }

    override fun remove() {
        check(last >= 0) { "Call next() before removing element from the iterator." }
        map.removeAt(last)
        index = last
        last = -1
    }
}
