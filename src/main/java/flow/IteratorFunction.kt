/*
 * Function object that returns the iterator of an IteratorSource by calling its iterator().
 */
package flow

object IteratorFunction : Function1<IteratorSource<Any?>, Iterator<Any?>> {
    override fun invoke(value: IteratorSource<Any?>): Iterator<Any?> {
        return value.iterator()
    }
}
