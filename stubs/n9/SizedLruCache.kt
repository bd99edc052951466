package n9

/** The image loader's least-recently-used map under a renamed name no jar has, sized by its entries' sizes: lock g,
 * max size b, current size c; c(key) gets, d(key, entry) puts, e(key) removes, h(size) trims (-1 empties). The owner
 * is the cache that made it. */
class SizedLruCache(maxSize: Int, @JvmField val owner: Any?) {
    @JvmField val g = Any()
    @JvmField var b = maxSize
    @JvmField var c = 0
    private val entries = LinkedHashMap<Any?, SizedEntry>(16, 0.75f, true)

    fun c(key: Any?): Any? = synchronized(g) { entries[key] }

    fun d(key: Any?, entry: SizedEntry): Any? {
        val old = synchronized(g) {
            c += entry.size
            entries.put(key, entry)?.also { c -= it.size }
        }
        h(b)
        return old
    }

    fun e(key: Any?): Any? = synchronized(g) { entries.remove(key)?.also { c -= it.size } }

    fun h(size: Int) {
        synchronized(g) {
            val iterator = entries.entries.iterator()
            while (c > size && iterator.hasNext()) {
                c -= iterator.next().value.size
                iterator.remove()
            }
        }
    }
}
