package flow

/** Stand-in for the iterable source type that IteratorFunction takes (a library internal, not in the tree). */
interface IteratorSource<T> {
    operator fun iterator(): Iterator<T>
}
