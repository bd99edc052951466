package modifier

/**
 * Stand-in for a UI toolkit modifier node under a name no jar has (Compose's node internals, not served under this
 * name): the node it hangs under, its child, whether it is attached, and the kinds of node it and its children are.
 */
open class ModifierNode {
    @JvmField var parentNode: ModifierNode? = null
    @JvmField var child: ModifierNode? = null
    @JvmField var attached: Boolean = false
    @JvmField var kindSet: Int = 0
    @JvmField var aggregateKindSet: Int = 0
}
