/*
 * A map that accepts only String keys and non-null values. Each key is wrapped in StringKey before
 * it reaches a LinkedHashMap, so lookups follow StringKey's equality and insertion order is kept.
 * With a non-String key, reads, containsKey and remove answer null or false, while put and putAll
 * throw. The keys and entries views are new MappedSet wrappers over the backing map, built on each
 * access.
 */
package app.collect

import app.buildings.ValueMapper
import app.source.ReadableSource

/**
 * Map whose String keys are stored wrapped in [StringKey].
 */
class StringKeyMap : MutableMap<Any?, Any?>, ReadableSource {
    @JvmField
    val backing = LinkedHashMap<StringKey, Any?>()

    override fun clear() {
        backing.clear()
    }

    override fun containsKey(key: Any?): Boolean {
        if (key !is String) return false
        val queryKey = StringKey(key)
        return backing.containsKey(queryKey)
    }

    override fun containsValue(value: Any?): Boolean {
        // A null value is never stored, so asking for one answers false without a search.
        if (value == null) return false
        return backing.containsValue(value)
    }

    override fun isEmpty(): Boolean = backing.isEmpty()

    override fun put(
        key: Any?,
        value: Any?,
    ): Any? {
        val stringKey = key as String // Fails on null
        val stringKeyKey = StringKey(stringKey)
        // The !! rejects a null value with a NullPointerException; the call returns the previous
        // value, or null if the key was new.
        return backing.put(stringKeyKey, value!!)
    }

    override fun remove(key: Any?): Any? {
        if (key !is String) return null
        val stringKey = StringKey(key)
        return backing.remove(stringKey)
    }

    override fun putAll(from: Map<out Any?, Any?>) {
        for ((k, v) in from) {
            put(k as String, v)
        }
    }

    override fun get(key: Any?): Any? {
        if (key !is String) return null
        val stringKey = StringKey(key)
        return backing[stringKey]
    }

    override val entries: MutableSet<MutableMap.MutableEntry<Any?, Any?>>
        get() =
            MappedSet(backing.entries as MutableSet<Any?>, ValueMapper(27), ValueMapper(28))
                as MutableSet<MutableMap.MutableEntry<Any?, Any?>>

    override fun equals(other: Any?): Boolean {
        // Only another StringKeyMap with an equal backing map matches; a plain Map holding the
        // same pairs does not.
        if ((other == null) || other !is StringKeyMap) return false
        return other.backing == backing
    }

    override fun hashCode(): Int = backing.hashCode()

    override val keys: MutableSet<Any?>
        get() = MappedSet(backing.keys as MutableSet<Any?>, ValueMapper(29), KeyMapper(0))

    override val size: Int
        get() = backing.size

    override val values: MutableCollection<Any?>
        get() = backing.values
}
