package flow

/**
 * The items that [transform] gives for each element of [source], one after another, in order. Kind 0: the transform
 * gives an Iterable, whose iterator IterableIteratorRef takes.
 */
class SourceList<T>(private val source: Sequence<*>, private val transform: (Any?) -> Any?, private val kind: Int) : Sequence<T> {
    override fun iterator(): Iterator<T> = iterator {
        for (element in source) {
            @Suppress("UNCHECKED_CAST")
            yieldAll(IterableIteratorRef.invoke(transform(element) as Iterable<*>) as Iterator<T>)
        }
    }
}
