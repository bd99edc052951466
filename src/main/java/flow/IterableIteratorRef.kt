/*
 * Function object that turns any Iterable into its iterator by calling iterator().
 */
package flow

object IterableIteratorRef : Function1<Iterable<*>, Iterator<*>> {
    override fun invoke(value: Iterable<*>): Iterator<*> {
        return value.iterator()
    }
}
