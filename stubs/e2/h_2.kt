package e2

/** Stand-in for a UI toolkit internal under a shrunk name (no jar has it): a semantics receiver; what is set on it is kept by name. */
open class h_2 {
    @JvmField val properties = LinkedHashMap<String, Any?>()
}
