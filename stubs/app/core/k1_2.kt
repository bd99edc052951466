package app.core

/** The image loader's weak memory cache under a shrunk name that no jar has: entries by key (e), the lookups since
 * the last clean-up (d), and p() to drop the entries whose bitmaps are gone. */
class k1_2 {
    @JvmField val e = LinkedHashMap<Any?, Any?>()
    @JvmField var d = 0

    /** Keeps the bitmap weakly under key, with its extras (the size is not needed once weak). */
    @Synchronized
    fun put(key: Any?, bitmap: android.graphics.Bitmap, extras: Map<String, Any?>, size: Int) {
        @Suppress("UNCHECKED_CAST")
        (e.getOrPut(key) { ArrayList<Any?>() } as ArrayList<Any?>).add(n9.f_2(java.lang.ref.WeakReference(bitmap), extras))
    }

    @Synchronized
    fun p() {
        d = 0
        val iterator = e.entries.iterator()
        while (iterator.hasNext()) {
            val list = iterator.next().value as ArrayList<*>
            list.removeAll { (it as n9.f_2).b.get() == null }
            if (list.isEmpty()) iterator.remove()
        }
    }
}
