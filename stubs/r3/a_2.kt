package r3

/** Stand-in for a UI toolkit's registry entry under a shrunk name that no jar has: x() unregisters it. */
class a_2(private val unregister: () -> Unit) {
    fun x() = unregister()
}
