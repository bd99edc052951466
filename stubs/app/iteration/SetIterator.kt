package app.iteration

import app.collect.MappedSet

/** Stand-in for the mapped set's iterator (a library internal, not in the tree): walks the delegate and hands out each element in its outer form. */
class SetIterator(private val set: MappedSet) : MutableIterator<Any?> {
    private val inner = set.delegate.iterator()

    override fun hasNext(): Boolean = inner.hasNext()

    override fun next(): Any? = set.toOuter.invoke(inner.next())

    override fun remove() = inner.remove()
}
