/*
 * A read-only map backed by a hash trie at root, with its size stored in the instance rather than
 * counted. Each lookup hashes the key, with null as 0, and walks root from depth 0. Every standard
 * Map mutator throws. removeInternal builds a new map and leaves this one as it is, and builder
 * hands the map to a PersistentHashMapBuilder. entries and keys are ServiceRequest views, told
 * apart by 0 and 1, and equality, hashing and printing all go through the entries view.
 */
package collections

import app.core.BufferHolder
import app.dispatch3.ValuesCollection
import app.dispatch7.CallbackFunction
import app.source.ReadOnlyMap
import iterables.CollectionUtils2
import ownership.OwnerToken

open class PersistentHashMap(val root: MatchResultImpl, final override val size: Int) : MutableMap<Any?, Any?>, ReadOnlyMap {
    companion object {
        /**
         * Shared empty map: the trie's empty node with a size of 0.
         */
        val EMPTY = PersistentHashMap(MatchResultImpl.EMPTY_NODE, 0)
    }

    open fun builder(): PersistentHashMapBuilder {
        return PersistentHashMapBuilder(this)
    }

    open fun mutableBuilder(): PersistentHashMapBuilder {
        return builder()
    }

    fun removeInternal(key: Any?, arg: OwnerToken): PersistentHashMap {
        // When removeAt returns null, this same instance comes back unchanged and no new map is
        // built.
        val result: BufferHolder = root.removeAt(key?.hashCode() ?: 0, key, arg, 0)
            ?: return this
        // The new size is size plus result.size, so the holder carries the size change, not the
        // new size.
        return PersistentHashMap(result.data as MatchResultImpl, size + result.size)
    }

    @Suppress("UNCHECKED_CAST")
    final override val entries: MutableSet<MutableMap.MutableEntry<Any?, Any?>>
        get() = ServiceRequest(this, 0) as MutableSet<MutableMap.MutableEntry<Any?, Any?>>
    @Suppress("UNCHECKED_CAST")
    final override val keys: MutableSet<Any?>
        get() = ServiceRequest(this, 1) as MutableSet<Any?>
    final override val values: MutableCollection<Any?>
        get() = ValuesCollection(this, 1)

    final override fun clear() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    override fun containsKey(key: Any?): Boolean {
        return root.containsKeyAt(key?.hashCode() ?: 0, 0, key)
    }

    override fun containsValue(value: Any?): Boolean {
        // Linear scan over every entry, since the trie is keyed by hash and not by value.
        for (element in entries) {
            if (element.value == value) return true
        }
        return false
    }

    final override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Map<*, *>) return false
        if (size != other.size) return false
        val otherEntries = other.entries
        // Sizes already match, so an empty entry set on the other side means both maps are empty.
        if (otherEntries is Collection<*> && otherEntries.isEmpty()) return true
        for (element in otherEntries) {
            val entry = element as? Map.Entry<*, *>? ?: return false
            val key = entry.key
            val value = entry.value
            val ourValue = get(key)
            // A null from get is only a match when the key is really present, so a missing key is
            // not taken for a key mapped to null.
            if (value != ourValue || (ourValue == null && !containsKey(key))) return false
        }
        return true
    }

    override fun get(key: Any?): Any? {
        return root.getAt(key?.hashCode() ?: 0, 0, key)
    }

    final override fun hashCode(): Int {
        return entries.hashCode()
    }

    final override fun isEmpty(): Boolean {
        return size == 0
    }

    final override fun put(key: Any?, value: Any?): Any? {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    final override fun putAll(from: Map<out Any?, Any?>) {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    final override fun remove(key: Any?): Any? {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    /**
     * Joins the entries with ", " between "{" and "}".
     */
    final override fun toString(): String =
        CollectionUtils2.joinEntries(entries, ", ", "{", "}", CallbackFunction(this, 16), 24)
}
