package vector

/** Stand-in under a name no jar has for a growable vector (Compose's, as app/ads2 names it): items added at the end. */
class GrowableArray(initial: Array<out Any?>) {
    @JvmField val items = ArrayList<Any?>(initial.size)

    fun add(item: Any?) {
        items.add(item)
    }
}
