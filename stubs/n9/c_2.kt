package n9

/** The image loader's memory cache under a shrunk name that no jar has: a strong cache (a) and a weak one (b). */
class c_2(@JvmField val a: StrongCache, @JvmField val b: app.core.k1_2) {
    /** Entries by key, the least recently used dropped first once maxEntries are held. */
    class StrongCache(private val maxEntries: Int) {
        private val entries = object : LinkedHashMap<a_2, b_2>(16, 0.75f, true) {
            override fun removeEldestEntry(eldest: MutableMap.MutableEntry<a_2, b_2>?) = size > maxEntries
        }

        @Synchronized fun h(key: a_2): b_2? = entries[key]

        @Synchronized fun put(key: a_2, value: b_2) {
            entries[key] = value
        }
    }
}
