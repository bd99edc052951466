package dt

/** A shrunk collections helper of a library under a renamed package that no jar has: removes the items a predicate accepts. */
object t_2 {
    /** True when any item was removed. */
    @JvmStatic fun D0(items: MutableIterable<*>, predicate: (Any?) -> Any?): Boolean {
        var removed = false
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            if (predicate(iterator.next()) == true) {
                iterator.remove()
                removed = true
            }
        }
        return removed
    }
}
