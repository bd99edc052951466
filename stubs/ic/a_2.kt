package ic

import kotlinx.coroutines.CoroutineScope

/**
 * A shrunk revenue service of a library under a renamed package that no jar has: the repository (d), the
 * providers (e), the ones subscribed (f) and its scope (c).
 */
class a_2(@JvmField val d: Any?, @JvmField val e: Lazy<List<Any?>>, @JvmField val c: CoroutineScope) {
    @JvmField val f: MutableSet<Any?> = LinkedHashSet()
}
