package listeners

/** Stand-in for a registered listener under the name the tree uses (no jar has it). */
fun interface Listener {
    fun onEvent(value: Any?)
}
