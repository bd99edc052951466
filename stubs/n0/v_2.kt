package n0

/**
 * Stand-in for the Compose runtime's composition under a shrunk name that no jar has: the scopes that observe each
 * value (i) and the derived states observed (l).
 */
open class v_2 : r_2 {
    @JvmField val i = ScopeMap()
    @JvmField val l = ScopeMap()

    /** Records a read of [value] (the scopes observing it are kept in [i]). */
    fun u(value: Any?) {
        i.map.getOrPut(value) { HashSet() }
    }

    /** The scopes invalidated by writes. */
    @JvmField val invalidated = HashSet<Any?>()

    /** Records a write of [value]: the scopes observing it are invalidated. */
    fun v(value: Any?) {
        i.map[value]?.let { invalidated.addAll(it) }
    }

    /** Scopes by the value they observe; c tells whether a value still has one. */
    class ScopeMap {
        @JvmField val map = HashMap<Any?, MutableSet<Any?>>()

        fun c(value: Any?): Boolean = map[value]?.isNotEmpty() == true
    }
}
