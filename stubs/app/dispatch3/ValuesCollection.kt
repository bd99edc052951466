package app.dispatch3

/** Stand-in for the immutable collections library's values view under this name (no jar has it): the map's values, read-only. */
class ValuesCollection(private val map: Map<Any?, Any?>, private val kind: Int) : java.util.AbstractCollection<Any?>() {
    override val size: Int get() = map.size

    override fun iterator(): MutableIterator<Any?> = object : MutableIterator<Any?> {
        private val entries = map.entries.iterator()

        override fun hasNext() = entries.hasNext()

        override fun next() = entries.next().value

        override fun remove() = throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
}
