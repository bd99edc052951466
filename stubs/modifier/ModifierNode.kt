package modifier

/** Stand-in for a UI toolkit modifier node under a name no jar has (Compose's node internals, not served under this name): the node it hangs under. */
open class ModifierNode {
    @JvmField var parentNode: ModifierNode? = null
}
