package q8

/** A library's map helper under a renamed name no jar has: a read-only copy of a map. */
object t_2 {
    @JvmStatic
    fun t(map: Map<*, *>): Map<*, *> = java.util.Collections.unmodifiableMap(LinkedHashMap(map))
}
