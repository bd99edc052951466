/*
 * Presents a CompactHashMap as a live set whose behaviour is chosen by kind. Kind 0 acts on map
 * entries, matched by key and then value, and any other kind acts on keys. Reads and removals go
 * straight to the map through indexOf, valuesArray and removeAt, so changes through the view
 * change the map. Every removal method increments the map's modCount before doing anything, and
 * add and addAll always throw.
 */
package app.maps

import dt.AbstractSetView

/**
 * Covers the unchecked casts of elements to K used for key lookups.
 */
@Suppress("UNCHECKED_CAST")
class MapViewSet<K, V>(
    val map: CompactHashMap<K, V>,
    val kind: Int
) : AbstractSetView<Any?>(0) {
    /**
     * Both kinds report the map's totalSize, so the entry view and key view always have the same
     * size.
     */
    override val size: Int
        get() = when (kind) {
            0 -> map.totalSize
            else -> map.totalSize
        }

    override fun isEmpty(): Boolean =
        when (kind) {
            0 -> map.isEmpty()
            else -> map.isEmpty()
        }

    override fun iterator(): MutableIterator<Any?> =
        when (kind) {
            // Passes kind 0 or 1 to the iterator, so a set built with any non-zero kind iterates
            // like kind 1.
            0 -> MapIterator(map, 0)
            else -> MapIterator(map, 1)
        }

    override fun contains(element: Any?): Boolean =
        when (kind) {
            0 -> {
                // An entry is contained only if its key is found and the stored value equals its
                // value under ==. For example, if the map holds key "a" with value 1, the entry
                // "a" to 2 is not contained.
                if (element is Map.Entry<*, *>) {
                    val key = element.key
                    val entryIndex = map.indexOf(key as K)
                    if (entryIndex >= 0) map.valuesArray!![entryIndex] == element.value else false
                } else {
                    false
                }
            }
            else -> map.containsKey(element as K)
        }

    override fun containsAll(elements: Collection<Any?>): Boolean =
        when (kind) {
            // The entry view checks all elements with the map's own method. The key view uses the
            // inherited check.
            0 -> map.containsAllEntries(elements)
            else -> super.containsAll(elements)
        }

    override fun add(element: Any?): Boolean =
        when (kind) {
            0 -> throw UnsupportedOperationException()
            else -> throw UnsupportedOperationException()
        }

    override fun remove(element: Any?): Boolean =
        when (kind) {
            0 -> {
                if (element is Map.Entry<*, *>) {
                    // The count is bumped before the lookup, so even a removal that finds nothing
                    // changes modCount.
                    map.incrementModCount()
                    val key = element.key
                    val value = element.value
                    val entryIndex = map.indexOf(key as K)
                    // Both key and value must match before the entry at that index is removed.
                    if (entryIndex >= 0 && map.valuesArray!![entryIndex] == value) {
                        map.removeAt(entryIndex)
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }
            }
            else -> {
                // Same as for entries: modCount rises whether or not the key is present.
                map.incrementModCount()
                val value = element
                val mapIndex = map.indexOf(value as K)
                if (mapIndex < 0) {
                    false
                } else {
                    map.removeAt(mapIndex)
                    true
                }
            }
        }

    override fun addAll(elements: Collection<Any?>): Boolean =
        when (kind) {
            0 -> throw UnsupportedOperationException()
            else -> throw UnsupportedOperationException()
        }

    override fun removeAll(elements: Collection<Any?>): Boolean =
        when (kind) {
            0 -> {
                // The count is raised once here, then the inherited bulk removal does the actual
                // work.
                map.incrementModCount()
                super.removeAll(elements)
            }
            else -> {
                map.incrementModCount()
                super.removeAll(elements)
            }
        }

    override fun retainAll(elements: Collection<Any?>): Boolean =
        when (kind) {
            0 -> {
                map.incrementModCount()
                super.retainAll(elements)
            }
            else -> {
                map.incrementModCount()
                super.retainAll(elements)
            }
        }

    override fun clear() {
        when (kind) {
            // Clears the underlying map for either kind.
            0 -> map.clear()
            else -> map.clear()
        }
    }
}
