package rf

/** An injected value's provider under a shrunk name that no jar has. */
interface b_2 {
    fun get(): Any?
}
