/*
 * Shows a set stored in one form as a set of another form. Each argument is turned into the stored
 * form with toInner before it reaches the delegate. Each stored element is turned back with
 * toOuter only for printing, comparing and hashing. Reads and writes go straight through to the
 * delegate, so changes on either side show on the other, and iteration is handed to SetIterator
 * with this view.
 */
package app.collect

import app.iterables.CollectionUtils2
import app.iterables.IterableUtils
import app.iteration.SetIterator
import kotlin.jvm.internal.markers.KMutableSet

/**
 * Set view over [delegate] that maps elements to the outer form with [toOuter] and back with [toInner].
 */
class MappedSet : MutableSet<Any?>, KMutableSet {
    @JvmField
    val delegate: MutableSet<Any?>

    @JvmField
    val toOuter: Function1<Any?, Any?>

    @JvmField
    val toInner: Function1<Any?, Any?>

    @JvmField
    val cachedSize: Int

    constructor(
        delegate: MutableSet<Any?>,
        toOuter: Function1<Any?, Any?>,
        toInner: Function1<Any?, Any?>,
    ) {
        this.delegate = delegate
        this.toOuter = toOuter
        this.toInner = toInner
        cachedSize = delegate.size
    }

    override val size: Int
        get() = delegate.size

    override fun add(element: Any?): Boolean {
        // Lookups and writes work only if toInner yields elements equal to the ones the delegate
        // stores.
        val inner = toInner.invoke(element)
        return delegate.add(inner)
    }

    override fun addAll(elements: Collection<Any?>): Boolean = delegate.addAll(mapToInner(elements))

    override fun clear() = delegate.clear()

    override fun containsAll(elements: Collection<Any?>): Boolean = delegate.containsAll(mapToInner(elements))

    override fun contains(element: Any?): Boolean {
        val inner = toInner.invoke(element)
        return delegate.contains(inner)
    }

    override fun isEmpty(): Boolean = delegate.isEmpty()

    override fun iterator(): MutableIterator<Any?> = SetIterator(this)

    override fun remove(element: Any?): Boolean {
        val inner = toInner.invoke(element)
        return delegate.remove(inner)
    }

    override fun removeAll(elements: Collection<Any?>): Boolean =
        delegate.removeAll(
            CollectionUtils2.toCollection(
                mapToInner(elements),
            ) as Collection<Any?>,
        )

    override fun retainAll(elements: Collection<Any?>): Boolean =
        delegate.retainAll(
            CollectionUtils2.toCollection(
                mapToInner(elements),
            ) as Collection<Any?>,
        )

    override fun toString(): String = mapToOuter(delegate).toString()

    /**
     * This compares by containment in both directions on the outer elements, so order does not
     * matter. For example, stored {1, 2} mapped to {"1", "2"} equals any Set holding "2" and "1".
     */
    override fun equals(other: Any?): Boolean {
        if ((other == null) || other !is Set<*>) return false
        val mappedElements: MutableList<Any?> = mapToOuter(delegate)
        return (other as Set<Any?>).containsAll(mappedElements) && mappedElements.containsAll(other)
    }

    /**
     * Hashing a HashSet of the outer elements gives the Set hash, the sum of the element hashes.
     * Duplicates produced by toOuter are merged first, which keeps the result in line with equals.
     */
    override fun hashCode(): Int = mapToOuter(delegate).toHashSet().hashCode()

    /**
     * Builds a new list, in input order, holding one toInner result per element; the bulk
     * operations use it to turn their arguments into the stored form.
     */
    fun mapToInner(collection: Collection<*>): ArrayList<Any?> {
        val mapped = ArrayList<Any?>(IterableUtils.collectionSizeOrDefault(collection as Iterable<*>, 10))
        for (item in collection) {
            mapped.add(toInner.invoke(item))
        }
        return mapped
    }

    /**
     * Does the reverse of mapToInner; toString, equals and hashCode use it to see the stored
     * elements in outer form.
     */
    fun mapToOuter(collection: Collection<*>): ArrayList<Any?> {
        val mapped = ArrayList<Any?>(IterableUtils.collectionSizeOrDefault(collection as Iterable<*>, 10))
        for (item in collection) {
            mapped.add(toOuter.invoke(item))
        }
        return mapped
    }
}
