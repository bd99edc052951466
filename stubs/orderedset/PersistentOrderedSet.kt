package orderedset

import chain.EndOfChain

/** The neighbours of an element in a [PersistentOrderedSet]; [EndOfChain] where there is none. */
class Links(@JvmField val previous: Any?, @JvmField val next: Any?)

/**
 * Stand-in for the UI toolkit's persistent ordered set under the name the tree uses (its own is internal): the first
 * and last elements, and a map from each element to its [Links]; a change makes a new set.
 */
class PersistentOrderedSet(@JvmField val firstElement: Any?, @JvmField val lastElement: Any?, @JvmField val hashMap: HashMap) {
    fun isEmpty(): Boolean = hashMap.isEmpty()

    /** The set without [element]: its neighbours are linked to each other. */
    fun minus(element: Any?): PersistentOrderedSet {
        val links = hashMap[element] as Links? ?: return this
        var map = hashMap.remove(element)
        if (links.previous !== EndOfChain) map = map.put(links.previous, Links((map[links.previous] as Links).previous, links.next))
        if (links.next !== EndOfChain) map = map.put(links.next, Links(links.previous, (map[links.next] as Links).next))
        if (map.isEmpty()) return EMPTY
        return PersistentOrderedSet(if (links.previous === EndOfChain) links.next else firstElement,
            if (links.next === EndOfChain) links.previous else lastElement, map)
    }

    /** A map that is copied, not changed: put and remove give a new map. */
    class HashMap(private val entries: Map<Any?, Any?> = emptyMap()) {
        fun containsKey(key: Any?): Boolean = entries.containsKey(key)
        operator fun get(key: Any?): Any? = entries[key]
        fun isEmpty(): Boolean = entries.isEmpty()
        fun put(key: Any?, value: Any?): HashMap = HashMap(entries + (key to value))
        fun remove(key: Any?): HashMap = HashMap(entries - key)
    }

    companion object {
        @JvmField val EMPTY = PersistentOrderedSet(EndOfChain, EndOfChain, HashMap())
    }
}
